/*
 * No-op base for account update listeners; subclasses override only the callbacks they need.
 */
package jalrotor;

/**
 * Receives the updates of the session's accounts: one account's values changed, several at once,
 * or an account's status (flag: it is ready). Each does nothing here; subclasses take the ones they need.
 */
public class AccountListenerAdapter {
    public void onAccountUpdate(Account account, boolean flag) {
    }

    public void onAccountsUpdate(Account[] accounts) {
    }

    public void onAccountStatus(Account account, boolean flag) {
    }
}
