/*
 * Two-method view of an account: its code and the name shown for it.
 */
package jalvatra.api;

/**
 * An account a risk portfolio belongs to: its code and the name shown for it.
 */
public interface AccountITF {
    String account();

    String displayName();
}
