/*
 * Holds a window UI and, when run, passes it to ExtendedWindowUi.applyDefault.
 */
package trader.common;

/**
 * Runs the inherited apply of an extended window UI: the work ExtendedWindowUi.apply runs either
 * at once or under a progress dialog.
 */
class ContextRunnable implements Runnable {
    final ExtendedWindowUi ui;

    ContextRunnable(ExtendedWindowUi ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        ExtendedWindowUi.applyDefault(this.ui);
    }
}
