/*
 * Exact, case-sensitive comparison of two account names.
 */
package trader.cm;

/**
 * Whether a record's account is the account the user works in (the activity monitor's account
 * filter keeps only such records).
 */
public final class AccountMatcher {

    private AccountMatcher() {
    }

    /** True when both name the same account; a record without an account matches none. */
    public static boolean matches(String current, String account) {
        // A null current account matches nothing, not even a null account.
        return current != null && current.equals(account);
    }
}
