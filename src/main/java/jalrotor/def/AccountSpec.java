/*
 * Identifies an account, or one of its models, by two strings. The constructor normalises them so
 * that equals, hashCode, compareTo and toString agree. A spec also carries a bit set of
 * server-given properties that setFlag and hasFlag edit; flags take no part in equality. Static
 * helpers turn account and model texts into display forms and test specs for emptiness or core
 * holdings.
 */
package jalrotor.def;

import java.util.Objects;

/**
 * An account, or an account's investment model: the account code and the model code (none for
 * the account itself). Equal specs name the same account and model.
 */
public class AccountSpec implements Comparable<AccountSpec> {
    /** Model name of an account's core holdings, outside every investment model. */
    public static final String CORE = "Core";
    /** Account text of the spec that covers every account. */
    public static final String ALL_ACCOUNTS = "All";

    public static final AccountSpec EMPTY = new AccountSpec("");
    /**
     * NONE and DEFAULT are the same object as EMPTY and share one set of flags, so a setFlag on
     * any of the three shows on all.
     */
    public static final AccountSpec NONE = EMPTY;
    public static final AccountSpec DEFAULT = EMPTY;
    public static final AccountSpec ALL = new AccountSpec(ALL_ACCOUNTS);

    /** Properties of the account as the server describes it (setFlag). */
    public static final int ACTIVE = 1, ADVISOR = 2, SUMMARY = 4, RESTRICTED = 8, MARGIN = 16, DRILL_DOWN = 32,
            TRADING_OVERRIDE = 64, TRADING_ENABLED = 128, TRADING_PERMITTED = 256, TRADING_RESTRICTED = 512,
            VIRTUAL = 1024, PERSONAL = 2048;

    private final String m_account;
    private final String m_model;
    // guess: a plain individual account until the server says otherwise
    private int m_flags = ACTIVE | TRADING_ENABLED | TRADING_PERMITTED | PERSONAL;

    public AccountSpec(String account) {
        this(account, null);
    }

    public AccountSpec(String account, String model) {
        // A null account becomes "" and a null or empty model becomes null, so new
        // AccountSpec("U1", "") equals new AccountSpec("U1").
        m_account = account == null ? "" : account;
        m_model = model == null || model.isEmpty() ? null : model;
    }

    public String getAccount() { return m_account; }
    public String account() { return m_account; }
    public String getAccountId() { return m_account; }
    public String getValue() { return m_account; }
    public String getModel() { return m_model; }
    public boolean hasModel() { return m_model != null; }
    public String getModelName() { return m_model; }
    /** A spec of one of the account's models rather than the whole account. */
    public boolean isModelView() { return m_model != null; }
    public boolean isSpecified() { return !m_account.isEmpty(); }
    /** The spec of all accounts together. */
    public boolean isAllAccounts() { return ALL_ACCOUNTS.equals(m_account) && m_model == null; }

    /**
     * Sets or clears the given bits: setFlag(ADVISOR, true) adds bit 2 to the starting flags,
     * while setFlag(PERSONAL, false) clears bit 2048.
     */
    public void setFlag(int flag, boolean on) { m_flags = on ? m_flags | flag : m_flags & ~flag; }
    /**
     * True when any of the given bits is set, so hasFlag(VIRTUAL | SUMMARY) holds for a spec with
     * either one.
     */
    public boolean hasFlag(int flag) { return (m_flags & flag) != 0; }
    public boolean isActive() { return hasFlag(ACTIVE); }
    public boolean isAdvisor() { return hasFlag(ADVISOR); }
    public boolean isSummary() { return hasFlag(SUMMARY); }
    public boolean isRestricted() { return hasFlag(RESTRICTED); }
    public boolean isMargin() { return hasFlag(MARGIN); }
    public boolean allowsDrillDown() { return hasFlag(DRILL_DOWN); }
    public boolean hasTradingOverride() { return hasFlag(TRADING_OVERRIDE); }
    public boolean isTradingEnabled() { return hasFlag(TRADING_ENABLED); }
    public boolean isTradingPermitted() { return hasFlag(TRADING_PERMITTED); }
    public boolean isTradingRestricted() { return hasFlag(TRADING_RESTRICTED); }
    public boolean isVirtual() { return hasFlag(VIRTUAL); }
    public boolean isPersonal() { return hasFlag(PERSONAL); }
    /** An account orders can be placed for: specified, neither virtual nor a summary. */
    public boolean isTradingAccount() { return isSpecified() && !isVirtual() && !isSummary(); }

    /** The model's name as shown to the user; no model shows as the core holdings. */
    public static String displayName(String model) {
        return model == null || model.isEmpty() ? CORE : model;
    }

    /** An account text as shown in transfers: blank shows as a dash. */
    public static String format(String account) {
        // Example: "  U1 " gives "U1", and null, "" or spaces alone give "-".
        return account == null || account.trim().isEmpty() ? "-" : account.trim();
    }

    public static String describe(String text) {
        return text == null ? "" : text.trim();
    }

    /** An account code naming more than one account (a list or the all-accounts code). */
    public static boolean isMultiAccount(String accountCode) {
        // Unlike isAllAccounts, this matches the all-accounts code regardless of case and
        // surrounding spaces: " all " and "U1,U2" both count.
        return accountCode != null && (accountCode.indexOf(',') >= 0 || ALL_ACCOUNTS.equalsIgnoreCase(accountCode.trim()));
    }

    public static boolean isEmpty(AccountSpec spec) {
        return spec == null || !spec.isSpecified();
    }

    public static boolean isCore(AccountSpec spec) {
        // A spec with no model, or whose model is "Core" in any case, counts as core; a null spec
        // does not.
        return spec != null && (spec.m_model == null || CORE.equalsIgnoreCase(spec.m_model));
    }

    /** By account, then by model (the account itself first). */
    @Override
    public int compareTo(AccountSpec other) {
        // Accounts compare as strings first. For the same account, a null model sorts before any
        // named one, so U1 comes before U1.A, which comes before U1.B.
        int c = m_account.compareTo(other.m_account);
        if (c != 0) return c;
        if (m_model == null || other.m_model == null)
            return m_model == null ? (other.m_model == null ? 0 : -1) : 1;
        return m_model.compareTo(other.m_model);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccountSpec)) return false;
        AccountSpec other = (AccountSpec) o;
        // Flags are ignored, so specs that differ only in flags are equal and hash alike.
        return m_account.equals(other.m_account) && Objects.equals(m_model, other.m_model);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_account, m_model);
    }

    @Override
    public String toString() {
        // Example: account U1 with model A prints U1.A; without a model it prints just U1.
        return m_model == null ? m_account : m_account + "." + m_model;
    }
}
