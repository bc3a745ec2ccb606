/*
 * Builds one ClearingEntry for a security type, stores it in ClearingRule's clearing cache and
 * then passes it to the callback. Unsupported types, a missing application or a session without
 * accounts all yield ClearingEntry.EMPTY, which is cached like any other result.
 */
package feature.configure.order;

import java.util.ArrayList;
import java.util.List;

import feature.clearing.ClearingEntry;
import feature.clearing.ClearingResult;

import jalrotor.models.Callback;

import jclient.ClientApp;

import jfix.SecType;

import jutils.LookupCache;

/**
 * Loads the clearing choices of one security type (ClearingRule.loadClearingAsync): each account of
 * the session clears here, the first being the default; other types have none. The entry is
 * cached for ClearingRule.hasClearing and handed to the callback, if any.
 */
final class ClearingLoadTask implements Runnable {
    final SecType secType;
    final Callback<ClearingEntry> callback;

    ClearingLoadTask(SecType secType, Callback<ClearingEntry> callback) {
        this.secType = secType;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ClearingEntry entry = ClearingEntry.EMPTY;
        ClientApp app = ClientApp.getInstance();
        if (ClearingRule.isSupportedType(secType) && app != null) {
            List<ClearingResult> results = new ArrayList<>();
            for (String account : app.accounts().getAccountCodes()) {
                // The last argument is true only for the first account: with accounts A and B, A
                // is the default and the entry's account.
                results.add(new SimpleClearingResult(account, false, results.isEmpty()));
            }
            entry = results.isEmpty() ? ClearingEntry.EMPTY : new ClearingEntry(results.get(0).getAccount(), results);
        }
        ((LookupCache<SecType, ClearingEntry>) ClearingRule.getClearingCache().get()).put(secType, entry);
        if (callback != null) {
            callback.execute(entry);
        }
    }
}
