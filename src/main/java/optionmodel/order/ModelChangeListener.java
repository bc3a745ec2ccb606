/*
 * State listener that forwards each change to OrderModel.handleStateChange. It reads the event
 * source as a Long, so any other source type throws ClassCastException.
 */
package optionmodel.order;

import javax.swing.event.ChangeEvent;

import jalrorio.order.StateListener;

class ModelChangeListener implements StateListener {
   final OrderModel model;

   ModelChangeListener(OrderModel model) {
      this.model = model;
   }

   @Override
   public void stateChanged(ChangeEvent changeEvent) {
      OrderModel.handleStateChange(this.model, ((Long) changeEvent.getSource()).longValue());
   }
}
