/*
 * A Runnable that passes its text to the manager's view when it runs. If the manager has no view
 * yet, the text is dropped.
 */
package trader.common.activity;

/**
 * Shows the text in the status line of the manager's activity view (once it has one).
 */
class ShowStatusEvent implements Runnable {
    final ActivityManager owner;
    final String text;

    ShowStatusEvent(ActivityManager owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        if (owner.getView() != null) owner.getView().showStatus(text);
    }
}
