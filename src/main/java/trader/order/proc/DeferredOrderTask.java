/*
 * Bundles an owner worker, a submitter, a validator and a selection model; running it wraps itself
 * in a DeferredTaskRunner and hands that runner, with the model, to the owner's runWithOrder.
 */
package trader.order.proc;

import jclient.SelectionModel;

class DeferredOrderTask implements Runnable {
    final OrderSubmitter listener;
    final OrderValidator callback;
    final SelectionModel o;
    final OrderCreationWorker owner;

    DeferredOrderTask(OrderCreationWorker owner, OrderSubmitter listener,
                      OrderValidator callback,
                      SelectionModel o)
    {
        this.owner= owner;
        this.listener= listener;
        this.callback= callback;
        this.o= o;
    }
    @Override
    public void run() {
        DeferredTaskRunner task= new DeferredTaskRunner(this);
        owner.runWithOrder( o, task );
    }
}
