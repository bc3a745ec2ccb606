/*
 * Empty base receiver for account request messages, so a subclass overrides only the callbacks it
 * needs. Only onAccountEvent belongs to the AccountSelectionListener contract; the others are
 * plain methods.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jfix.ErrorMessage;
import jfix.StatusMessage;

/**
 * Receives the account messages of a request: the account answered, its status, an error, and
 * changes of the current account. Each does nothing here; subclasses take the ones they need.
 */
public class AccountAdapter
        implements AccountSelectionListener
{
    public void onAccount(AccountSpec spec) {
    }

    public void onStatus(StatusMessage message) {
    }

    public void onError(ErrorMessage message) {
    }

    public void onAccountEvent(AccountEvent event) {
    }
}
