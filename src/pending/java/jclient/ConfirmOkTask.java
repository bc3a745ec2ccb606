/*
 * Holds the confirmation listener and, when run, finishes that confirmation from the listener's
 * helper, executor, order, id, force flag and messages, passing true.
 */
package jclient;

/**
 * The OK of an order confirmation, run after the menu callback returns: it finishes the
 * confirmation as accepted (Cancel finishes it at once as refused).
 */
class ConfirmOkTask implements Runnable {
    final ConfirmDialogListener listener;

    ConfirmOkTask(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OrderDialogHelper.finishConfirmation(listener.helper, listener.executor, listener.order, listener.orderId,
                listener.force, listener.messages, true);
    }
}
