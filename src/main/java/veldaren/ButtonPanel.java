/*
 * Right-aligned flow panel of buttons. Its alignButtons gives every button the same size, so call
 * it after the buttons are added.
 */
package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Row of dialog buttons, right aligned.
 */
public class ButtonPanel extends JPanel {

   public ButtonPanel() {
      super(new FlowLayout(FlowLayout.RIGHT));
   }

   /**
    * Gives every button the size of the largest one.
    */
   public void alignButtons() {
      Dimension size = new Dimension();
      for (Component c : getComponents()) {
         if (c instanceof AbstractButton) {
            // Clearing the preferred size first lets an earlier alignment be undone, so the
            // maximum comes from each button's natural size: widths 60 and 80 both become 80.
            c.setPreferredSize(null);
            Dimension d = c.getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
         }
      }
      for (Component c : getComponents()) {
         if (c instanceof AbstractButton) {
            c.setPreferredSize(size);
         }
      }
      revalidate();
   }
}
