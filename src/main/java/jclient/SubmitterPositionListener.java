/*
 * Passes each request to close a position, with its contract and close details, to
 * OrderSubmitter.runSubmitClose for the owning submitter.
 */
package jclient;

/**
 * Told which position the user chose to close and how: the close order is made for it.
 */
class SubmitterPositionListener implements portfolio.PositionListener {
    final OrderSubmitter owner;

    SubmitterPositionListener(OrderSubmitter owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionClose(Contract2 contract, ClosePosition closePosition) {
        OrderSubmitter.runSubmitClose(owner, contract, closePosition);
    }
}
