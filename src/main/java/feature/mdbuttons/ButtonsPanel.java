/*
 * Market data buttons whose two permission callbacks, and so resendQuery as well, all run the
 * single requery task the window supplied.
 */
package feature.mdbuttons;

/**
 * The market data buttons of a price history window: a permission change or delayed data asks its
 * listener (the window's query) anew.
 */
public class ButtonsPanel extends MarketDataButtons {
    private final Runnable requery;

    public ButtonsPanel(MarketDataSubscription subscription, Runnable requery) {
        super(subscription);
        this.requery = requery;
    }

    @Override
    protected void onPermissionsChanged() {
        requery.run();
    }

    @Override
    protected void onDelayedPermissions() {
        requery.run();
    }
}
