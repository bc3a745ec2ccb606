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
        return ArrayUtils.isBlank(ClientApp.instance().currentAccount());
    }

    static boolean isCurrentAccount(String account) {
        return account != null && account.equals(ClientApp.instance().currentAccount());
    }

    /** The session's own (default) account. */
    static boolean isPrimaryAccount(String account) {
        return account != null && account.equals(ClientApp.instance().getDefaultAccount());
    }

    /** The account manages investment models unless the session switched them off for it. */
    static boolean hasModels(String account) {
        return !ArrayUtils.isBlank(account) && !ClientApp.instance().isModelDisabled(account);
    }
}
