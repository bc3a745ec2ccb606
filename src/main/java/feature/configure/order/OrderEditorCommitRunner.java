/*
 * Deferred action that, when performed, commits its OrderEditor by calling
 * OrderEditor.performCommit on it.
 */
package feature.configure.order;

import veldaren.DeferredAction;

class OrderEditorCommitRunner extends DeferredAction {
   final OrderEditor target;

   OrderEditorCommitRunner(OrderEditor target) {
      this.target = target;
   }

   @Override
   public void perform() {
      OrderEditor.performCommit(this.target);
   }
}
