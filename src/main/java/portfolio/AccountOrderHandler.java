/*
 * Checks that the account's config arrived, then asks the account models for that account and
 * passes the same Boolean callback on. A null config answers false at once and makes no query.
 */
package portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import jfix.AccountConfig;

/**
 * The account's data came for an investment order: an account the session does not know fails;
 * else the account's model is asked of the server, whose answer goes to the callback.
 */
class AccountOrderHandler implements Callback<AccountConfig> {
    final AccountSpec account;
    final Callback<Boolean> callback;

    AccountOrderHandler(AccountSpec account, Callback<Boolean> callback) {
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void execute(AccountConfig data) {
        if (data == null) {
            callback.execute(Boolean.FALSE);
            return;
        }
        CalendarPanel.accessAccountModels().queryModels(account, callback);
    }
}
