/*
 * Themed popup menu with a single Transmit All item for an order table. The item is an
 * AlertMenuItem on TransmitAllAction whose alert owner is the client's main frame. Before showing,
 * showMenu decides the item's visibility, and when the item is hidden the menu is not shown at
 * all.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.CustomTable;
import jclient.OrderFilter;

import pelbetec.TransmitAllAction;

import ji18n.Language;

import veldaren.ThemedPopupMenu;

import trader.action.AlertMenuItem;

import trader.common.tag.LabelKeys;

class TransmitAllPopupMenu extends ThemedPopupMenu {
   private final JMenuItem menuItem;
   private final CustomTable table;

   /** The owner of the menu's alert dialogs: the session's main window. */
   private static Owner owner() {
      return new Owner();
   }

   private static final class Owner {
      java.awt.Component component() {
         return jclient.ClientApp.getMainFrame();
      }
   }

   public TransmitAllPopupMenu(CustomTable table) {
      this.setThemeKey("Classic");
      this.table = table;
      this.menuItem = (new AlertMenuItem(owner().component(), new TransmitAllAction(), Language.get("Transmit_All"))).build(LabelKeys.TRANSMIT_ALL);
      this.add(this.menuItem);
   }

   // The item is shown only when transmitting is allowed and there are orders to transmit.
   @Override
   public void showMenu(MouseEvent event) {
      int flag = ActivityMonitorPanel.state;
      boolean show = this.table.getContext().canShowTransmitAll();
      decide: {
         if (flag == 0) {
            if (!show) {
               show = false;
               break decide;
            }
            // With state at 0, the item stays hidden if canShowTransmitAll is false. Otherwise it
            // is visible exactly when the PENDING rows are not empty, since the isEmpty result is
            // negated below.
            show = this.table.page().rows(OrderFilter.PENDING).isEmpty();
         }
         if (flag == 0) {
            show = !show;
         }
      }

      boolean visible = show;
      TransmitAllPopupMenu menu = this;
      if (flag == 0) {
         menu.menuItem.setVisible(visible);
         // A menu whose only item is hidden would be empty, so the popup is not shown.
         if (!visible) {
            return;
         }

         menu = this;
      }

      super.showMenu(event);
   }
}
