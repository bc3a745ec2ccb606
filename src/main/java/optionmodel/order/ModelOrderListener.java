/*
 * Selection listener that acts only on added orders, passing each one to
 * OrderModel.handleOrderAdded. Selection changes, selection clearing and model clearing are
 * ignored.
 */
package optionmodel.order;

import jclient.SelectionListener;
import jclient.SelectionModel;

class ModelOrderListener implements SelectionListener {
   final OrderModel model;

   ModelOrderListener(OrderModel model) {
      this.model = model;
   }

   @Override
   public void selectionChanged(SelectionModel selectionModel, boolean selected) {
   }

   @Override
   public void selectionCleared() {
   }

   @Override
   public void modelsCleared() {
   }

   @Override
   public void orderAdded(SelectionModel selectionModel) {
      OrderModel.handleOrderAdded(this.model, selectionModel);
   }
}
