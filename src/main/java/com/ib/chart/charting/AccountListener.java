/*
 * Passes the account of each account event to the PnlDataLoader through its static setter, so the
 * loader follows the event's account.
 */
package com.ib.chart.charting;

import jalrotor.AccountAdapter;
import jalrotor.AccountEvent;

class AccountListener extends AccountAdapter {
    final PnlDataLoader loader;

    AccountListener(PnlDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAccountEvent(AccountEvent event) {
        PnlDataLoader.setAccountOf(this.loader, event.getAccount());
    }
}
