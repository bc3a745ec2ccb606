/*
 * Popup menu that keeps its theme key and hands it to MenuThemeUtil each time it changes.
 */
package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import pelbetec.MenuThemeUtil;

import veldaren.plaf.ThemeAware;

/**
 * Popup menu drawn in a named theme; the theme reaches its items, including ones added later.
 */
public class ThemedPopupMenu extends JPopupMenu implements ThemeAware {
   /**
    * Empty until setThemeKey is called; no theme is applied before that.
    */
   private String themeKey = "";

   @Override
   public String getThemeKey() {
      return themeKey;
   }

   @Override
   public void setThemeKey(String themeKey) {
      this.themeKey = themeKey;
      // Stored first, so getThemeKey already reports the new key while the theme is applied.
      MenuThemeUtil.applyTheme(this, themeKey);
   }

   /**
    * Shows the menu where the mouse event happened.
    */
   public void showMenu(MouseEvent event) {
      // Coordinates are relative to the event's source component, so the menu opens at the pointer
      // over that component.
      show(event.getComponent(), event.getX(), event.getY());
   }
}
