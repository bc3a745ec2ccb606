/*
 * Callback invoked with an event that describes the newly selected account.
 */
package jalrotor;

/**
 * Told when the account the account windows work on changes (the session's account selection).
 */
public interface AccountSelectionListener {
    void onAccountEvent(AccountEvent event);
}
