/*
 * List listener that moves each update for its order onto the Swing event thread by queuing a
 * ListNotifier with the entries. The id is ignored.
 */
package optionmodel.order;

import java.util.List;

import javax.swing.SwingUtilities;

import jclient.SelectionModel;

class ListChangeHandler implements ListListener {
   final SelectionModel order;

   final OrderModel model;

   ListChangeHandler(OrderModel model, SelectionModel order) {
      this.model = model;
      this.order = order;
   }

   @Override
   public void onListUpdate(int id, List<OptionEntry> entries) {
      SwingUtilities.invokeLater(new ListNotifier(this, entries));
   }
}
