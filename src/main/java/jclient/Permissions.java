/*
 * Answers permission questions by delegating to ClientApp. Most answers read a named boolean flag,
 * while trading access and read-only state come from ClientApp's own methods. Nothing is cached.
 */
package jclient;

/**
 * What the user may do in this session, read from the flags the server granted at logon (see
 * {@link ClientApp#setFlag(String, boolean)}). Each call reads the flags again, so a change of
 * the flags shows at once.
 */
public class Permissions {

    private final ClientApp m_app;

    Permissions(ClientApp app) {
        m_app = app;
    }

    /** Orders may be entered and changed: trading mode without read-only access. */
    public boolean allowsTradingAction() {
        return m_app.isOrderEntryEnabled();
    }

    /** The account may place orders (see {@link #allowsTradingAction()}). */
    public boolean allowsOrders() {
        // Always the same answer as allowsTradingAction, so changing that method changes this one.
        return allowsTradingAction();
    }

    public boolean allowsActivitySection() {
        return m_app.flag("activitySection");
    }

    public boolean isTimeSalesEnabled() {
        return m_app.flag("timeSales");
    }

    /** Pushing stock loan and borrow (SLB) data is allowed. */
    public boolean isSlbPushAllowed() {
        return m_app.flag("slbPush");
    }

    /** The account may only be looked at: the session is read-only, or the account is. */
    public boolean isViewOnly(String account) {
        // A read-only session wins over any account; otherwise the key is "viewOnly." followed by
        // the account, so account "U1" reads flag "viewOnly.U1".
        return m_app.isReadOnly() || m_app.flag("viewOnly." + account);
    }

    /** Auction orders are blocked for the user. */
    public boolean isAuctionBlocked() {
        return m_app.flag("auctionBlocked");
    }

    /** The developer (private) hotkeys and simulations may be used in this session. */
    public boolean isPrivateModeAllowed() {
        return m_app.flag("privateMode");
    }

    /** Whether the contract's deep book may be seen: off unless the server granted it. */
    public DeepBookPermissions getDeepBookPermissions() {
        // A new inner object on each call; it reads the flag through this Permissions' app
        // whenever asked.
        return new DeepBookPermissions();
    }

    public final class DeepBookPermissions {
        // guess: the flag's name; the server's permissions give it
        public boolean isAllowed(Contract2 contract) {
            // An empty contract is refused before the flag is read.
            return !Contract2.isEmpty(contract) && m_app.flag("deepBook");
        }
    }

    /** The user is a designated market maker. */
    public boolean isDmm() {
        return m_app.flag("dmm");
    }
}
