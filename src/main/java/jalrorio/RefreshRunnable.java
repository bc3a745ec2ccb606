/*
 * Runnable that gets the frame's app through ComboFrame.getApp and asks it to refresh.
 */
package jalrorio;

class RefreshRunnable implements Runnable {
    final ComboFrame window;

    RefreshRunnable(ComboFrame window) {
        this.window = window;
    }

    @Override
    public void run() {
        ComboFrame.getApp(window).refresh();
    }
}
