/*
 * Makes an account activity view whose account is taken over after construction rather than fixed
 * there. Its initAccount, called from the base constructor, queues a SpecRefreshTask on the event
 * thread and does not set the base account. The static helpers give that task access to the
 * private spec, the content and a full refresh.
 */
package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;

/**
 * An account activity view that follows the account the monitor has selected: SpecRefreshTask
 * takes the selection over and loads the content anew when it changed.
 */
@SuppressWarnings("serial")
class AccountView extends ActivityMonitorBase {
    private AccountSpec spec;

    AccountView(AccountActivityContent content) {
        super(content);
    }

    /** The view starts on the monitor's selection, taken over on the event thread. */
    @Override
    void initAccount() {
        SwingUtilities.invokeLater(new SpecRefreshTask(this));
    }

    /** The account taken over from the monitor (before the first take-over, the base's). */
    @Override
    public AccountSpec getAccountSpec() {
        return spec != null ? spec : super.getAccountSpec();
    }

    static AccountSpec getSpec(AccountView view) {
        return view.spec;
    }

    static void setSpec(AccountView view, AccountSpec spec) {
        view.spec = spec;
    }

    static void refresh(AccountView view) {
        // The cast selects refresh(String) with a null key, which stands for all entries.
        view.refresh((String) null);
    }

    static AccountActivityContent getContent(AccountView view) {
        return view.getContent();
    }
}
