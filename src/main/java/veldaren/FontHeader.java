/*
 * Table header that asks its subclass for a FontType each time its font is read, so a font change
 * shows on the next paint; a null type falls back to the header's own font.
 */
package veldaren;

import java.awt.Font;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import feature.font.FontType;

/**
 * Table header whose font is the current font of a font type.
 */
public abstract class FontHeader extends JTableHeader {

   public FontHeader(TableColumnModel columns) {
      super(columns);
   }

   protected abstract FontType fontType();

   @Override
   public Font getFont() {
      FontType type = fontType();
      return type != null ? type.font() : super.getFont();
   }
}
