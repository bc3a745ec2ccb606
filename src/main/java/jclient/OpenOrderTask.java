/*
 * Takes the submitter's order creator, points it at the contract, and starts a background submit
 * of the order the creator then builds.
 */
package jclient;

/**
 * The close order of a position, a moment after the user chose it: the order (its ticket holds the
 * contract when one is open) goes out off the event thread.
 */
class OpenOrderTask implements Runnable {
    final OrderSubmitter owner;
    final ClientApp context;
    final Contract2 contract;
    final trader.order.OrderTicket ticket;

    OpenOrderTask(OrderSubmitter owner, ClientApp context, Contract2 contract, trader.order.OrderTicket ticket) {
        this.owner = owner;
        this.context = context;
        this.contract = contract;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        OrderCreator creator = OrderSubmitter.getOrderCreator(owner);
        // The contract must be set before getOrder so the order is built for this contract;
        // submitting then goes through runInBackground.
        creator.setContract(contract);
        jutils.ArrayUtils.runInBackground(new SubmitOrderTask(creator.getOrder()));
    }
}
