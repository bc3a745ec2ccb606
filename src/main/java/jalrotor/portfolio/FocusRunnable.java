/*
 * Runnable that asks the transfer panel's focus component for keyboard focus when it is run.
 */
package jalrotor.portfolio;

class FocusRunnable implements Runnable {
    final TransferPanel panel;

    FocusRunnable(TransferPanel transferPanel) {
        this.panel = transferPanel;
    }

    @Override
    public void run() {
        TransferPanel.getFocusComponent(this.panel).requestFocus();
    }
}
