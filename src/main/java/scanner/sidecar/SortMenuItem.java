/*
 * Menu item labelled with its sort type's text, whose action listener is built with the owning
 * menu and that type.
 */
package scanner.sidecar;

import javax.swing.JMenuItem;

import scanner.sidecar.vehicle.SortType;

class SortMenuItem extends JMenuItem {
   final SortMenu menu;

   public SortMenuItem(SortMenu menu, SortType type) {
      super(type.toString());
      this.menu = menu;
      this.addActionListener(new SortActionListener(this, menu, type));
   }
}
