/*
 * Reacts to the two buttons of an order confirmation dialog. OK defers its work to a ConfirmOkTask
 * run later through ArrayUtils.invokeLater. Cancel logs the message text and finishes the
 * confirmation at once, passing false as the last flag. The fields hold the order, its id, the
 * executor and the force flag that these follow-up steps use.
 */
package jclient;

import feature.selector.menu.MenuActionListener;
import talrenex.TaskExecutor;
import ji18n.messages.LocalizedMessage;
import jutils.ArrayUtils;

class ConfirmDialogListener implements MenuActionListener {
   final OrderDialogHelper helper;
   final LocalizedMessage messages;
   final String          message;
   final SelectionModel order;
   final TaskExecutor executor;
   final long            orderId;
   final boolean         force;

   ConfirmDialogListener(OrderDialogHelper helper, LocalizedMessage messages, String message, SelectionModel order,
                                TaskExecutor executor, long orderId, boolean force) {
      this.helper = helper;
      this.messages = messages;
      this.message = message;
      this.order = order;
      this.executor = executor;
      this.orderId = orderId;
      this.force = force;
   }

   @Override
public void onOK() {
      ArrayUtils.invokeLater(new ConfirmOkTask(this));
   }

   @Override
public void onCancel() {
      ArrayUtils.logText(this.messages.getText());

      // Unlike OK, this runs directly on the calling thread instead of being deferred.
      OrderDialogHelper.finishConfirmation(this.helper, this.executor, this.order, this.orderId, this.force,
              this.messages, false);
   }
}
