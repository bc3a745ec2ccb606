/*
 * Wraps a call to OptionChainDataHandler.runResize for the given handler as a Runnable, so the
 * resize can be queued and run later.
 */
package feature.optionchain.ui;

class RefreshTask implements Runnable {

    final OptionChainDataHandler panel;

    RefreshTask(final OptionChainDataHandler panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        OptionChainDataHandler.runResize(this.panel);
    }
}
