/*
 * Contract for a window that manages investment models for one account and is told when a model
 * changes, plus static checks on account names. The checks treat a blank name as the session's
 * current and primary account. hasModels asks the session whether models are switched off for a
 * named account.
 */
package trader.cm;

import jalrotor.def.AccountSpec;
import jclient.ClientApp;
import jfix.FixDimensionRequest$RequestType;
import jutils.ArrayUtils;

/**
 * Where investment models are managed: the account the window works on, told when a model of an
 * account changed. The static checks read the session's accounts.
 */
public interface AccountContext {
    String getAccount();

    void onModelChanged(AccountSpec spec, FixDimensionRequest$RequestType type, String symbol);

    /** No account is selected in the session. */
    static boolean isNoAccount() {
        // Reads ClientApp.instance() on every call, so it follows the session's current account as
        // it changes.
        return ArrayUtils.isBlank(ClientApp.instance().currentAccount());
    }

    /** The account named by the default spec (blank, AccountSpec.DEFAULT), which stands for the session's current account. */
    static boolean isCurrentAccount(String account) {
        return ArrayUtils.isBlank(account);
    }

    /** The session's own (default) account: the default spec's blank name. */
    static boolean isPrimaryAccount(String account) {
        return ArrayUtils.isBlank(account);
    }

    /** The account manages investment models unless the session switched them off for it. */
    static boolean hasModels(String account) {
        // A blank name is rejected before the session is asked, so the session is never queried
        // for the default account.
        return !ArrayUtils.isBlank(account) && !ClientApp.instance().isModelDisabled(account);
    }
}
