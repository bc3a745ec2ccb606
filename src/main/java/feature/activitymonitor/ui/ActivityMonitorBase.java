/*
 * Base panel of an account activity view, tying a content object to the panel that shows it and to
 * an account. The constructor registers the panel as the content's view first and then calls
 * initAccount. Because of that order, a reload started by setting the account already reaches this
 * panel. Subclasses can override initAccount to choose the account another way.
 */
package feature.activitymonitor.ui;

import javax.swing.JPanel;

import feature.activitymonitor.ActivityMonitor;

import jalrotor.def.AccountSpec;

/**
 * A view of one account's activity in the activity monitor: the content it shows and the account
 * it is set to (by default the account the monitor has selected). Its content's view is the panel
 * itself, which shows an entry again when it changed (refresh by key).
 */
@SuppressWarnings("serial")
public abstract class ActivityMonitorBase extends JPanel {

    private final AccountActivityContent content;
    /**
     * Starts as ALL, so a subclass whose initAccount never calls setAccountSpec keeps all accounts
     * here.
     */
    private AccountSpec accountSpec = AccountSpec.ALL;

    protected ActivityMonitorBase(AccountActivityContent content) {
        this.content = content;
        content.setView(this);
        // Runs during construction, before subclass fields are initialized, so an override must
        // not rely on them.
        initAccount();
    }

    /** Sets the account the view starts on: the one the monitor has selected. */
    void initAccount() {
        ActivityMonitor monitor = ActivityMonitor.instance();
        // With no monitor instance, the view falls back to all accounts.
        setAccountSpec(monitor == null ? AccountSpec.ALL : monitor.selectedAccountSpec());
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    /** Shows the activity of another account: the content loads anew. */
    public void setAccountSpec(AccountSpec spec) {
        accountSpec = spec;
        // Every call reloads the content, even when the spec is unchanged.
        content.reload();
    }

    public AccountActivityContent getContent() {
        return content;
    }

    /** Shows the entry of the key again (all of them for a null key). */
    public void refresh(String key) {
        // The key is not used here: the whole panel is laid out again and repainted.
        revalidate();
        repaint();
    }

    static AccountActivityContent accessModel(ActivityMonitorBase monitor) {
        return monitor.content;
    }
}
