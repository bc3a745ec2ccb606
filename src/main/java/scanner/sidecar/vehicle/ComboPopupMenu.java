/*
 * A styled combo popup that is always at least as wide as its combo box and that reapplies list
 * styling when shown. computePopupBounds widens the requested bounds before delegating to the
 * superclass.
 */
package scanner.sidecar.vehicle;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.border.EmptyBorder;

import veldaren.StyledComboPopup;
import veldaren.plaf.ListStyler;

class ComboPopupMenu extends StyledComboPopup
{
   final SidecarComboUI outer;

   ComboPopupMenu(SidecarComboUI owner, JComboBox box)
   {
      super(box);
      this.outer = owner;
   }

   @Override
   protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
   {
      // Clears any fixed preferred size so the scroller reports the list's natural size.
      this.scroller.setPreferredSize((Dimension) null);
      Dimension listSize = this.scroller.getPreferredSize();
      Dimension boxSize = this.comboBox.getPreferredSize();
      // For example, a 120-pixel list and a 90-pixel box give a width of 125.
      pw = Math.max(listSize.width, boxSize.width) + 5;
      return super.computePopupBounds(px, py, pw, ph);
   }

   @Override
   public void show()
   {
      super.show();
      // Set after super.show(), which runs first, and then repainted so the left inset takes
      // effect.
      this.list.setBorder(new EmptyBorder(0, 2, 0, 0));
      this.repaint();
   }

   @Override
   protected void configureList()
   {
      super.configureList();
      ListStyler.apply(this.list);
   }
}
