/*
 * Observer that passes each update's argument, without the observable, to OrderModel.handleUpdate
 * for its model.
 */
package optionmodel.order;

import java.util.Observable;
import java.util.Observer;

class ModelUpdateObserver implements Observer {
   final OrderModel model;

   ModelUpdateObserver(OrderModel model) {
      this.model = model;
   }

   @Override
   public void update(Observable observable, Object arg) {
      OrderModel.handleUpdate(this.model, arg);
   }
}
