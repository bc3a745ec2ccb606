/*
 * Bridges account events to the trades panel: any account update, bulk accounts update or status
 * change triggers the same TradesPanel refresh through its static accessor, whatever the
 * arguments.
 */
package feature.activitymonitor.ui;

import jalrotor.Account;
import jalrotor.AccountListenerAdapter;

class AccountRefreshListener extends AccountListenerAdapter {
    final TradesPanel panel;

    @Override
    public void onAccountUpdate(Account account, boolean flag)
    {
        TradesPanel.accessRefresh(panel);
    }

    @Override
    public void onAccountsUpdate(Account accounts[])
    {
        TradesPanel.accessRefresh(panel);
    }

    @Override
    public void onAccountStatus(Account account, boolean flag)
    {
        TradesPanel.accessRefresh(panel);
    }

    AccountRefreshListener(TradesPanel panel) {
        super();
        this.panel = panel;
    }
}
