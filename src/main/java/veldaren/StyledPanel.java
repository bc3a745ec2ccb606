/*
 * Panel that takes the theme's background once, when it is built. applyStyle styles only the
 * children present at that call, so it must be called again after children are added.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.plaf.UiTheme;

/**
 * Panel in the theme's colours; applyStyle gives its children the same look.
 */
public class StyledPanel extends JPanel {

   public StyledPanel() {
      setBackground(UiTheme.getInstance().getBackground());
   }

   /**
    * Lets the panel's background show through its children and gives them the theme's text
    * colour.
    */
   public void applyStyle() {
      for (Component c : getComponents()) {
         // Only Swing components can be made see-through; a plain AWT child keeps its own
         // background but still gets the text colour.
         if (c instanceof JComponent) {
            ((JComponent) c).setOpaque(false);
         }
         c.setForeground(UiTheme.getInstance().getTextColor());
      }
   }
}
