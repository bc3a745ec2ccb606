/*
 * Deferred action that, when performed, runs OrderEditor.performTask on the OrderEditor it was
 * built with.
 */
package feature.configure.order;

import veldaren.DeferredAction;

class OrderEditorTaskRunner extends DeferredAction {
   final OrderEditor target;

   OrderEditorTaskRunner(OrderEditor target) {
      this.target = target;
   }

   @Override
   public void perform() {
      OrderEditor.performTask(this.target);
   }
}
