/*
 * A Runnable wrapping a close request so it can be posted to another thread.
 */
package jclient;

/**
 * Shows the close-position request on the event thread.
 */
class ShowCloseRequestTask implements Runnable {
    final OrderSubmitter owner;
    final portfolio.PositionCloseRequest request;

    ShowCloseRequestTask(OrderSubmitter owner, portfolio.PositionCloseRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // show() runs on whichever thread executes this task.
        request.show();
    }
}
