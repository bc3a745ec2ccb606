/*
 * Each run calls TimeSalesPanel.refreshRowsFor for its owner, rereading the panel's rows; it holds
 * no state besides that owner.
 */
package feature.tape.ui;

/**
 * Runs when the refresh timer fires: the panel's rows are read again.
 */
class RefreshTimerTask implements Runnable
{
    final TimeSalesPanel owner;

    RefreshTimerTask( TimeSalesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TimeSalesPanel.refreshRowsFor( owner);
    }
}
