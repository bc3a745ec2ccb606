/*
 * Runnable that builds the panel's toolbar later from the panel, section type and chart context
 * held by its SelectorListener.
 */
package jalrotor.portfolio;

class DeferredCreateRunnable implements Runnable {
    final SelectorListener owner;

    DeferredCreateRunnable(SelectorListener selectorListener) {
        this.owner = selectorListener;
    }

    @Override
    public void run() {
        PortfolioPanel.buildToolbarOf(this.owner.parent, this.owner.owner, this.owner.trader);
    }
}
