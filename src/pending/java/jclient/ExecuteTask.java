/*
 * Runnable that submits its order through OrderExecutor.execute with the selection, the until time
 * and the order's own destination, passing an ExecuteCallback built on this task.
 */
package jclient;

class ExecuteTask implements Runnable {

    ExecuteTask(OrderExecutor executor, talrenex.OrderRequest order, SelectionModel selection, long time, boolean flag) {
        owner = executor;
        this.order = order;
        this.selection = selection;
        until = time;
        verifyOnly = flag;
    }

    @Override
    public void run() {
        OrderExecutor.execute(owner, order, selection, until, order.getDestination(), new ExecuteCallback(this));
    }

    final OrderExecutor owner;
    final talrenex.OrderRequest order;
    final SelectionModel selection;
    final long until;
    final boolean verifyOnly;
}
