package jalrotor.def;

import java.util.Objects;

/**
 * An account, or an account's investment model: the account code and the model code (none for
 * the account itself). Equal specs name the same account and model.
 */
public class AccountSpec {
    /** Model name of an account's core holdings, outside every investment model. */
    public static final String CORE = "Core";
    /** Account text of the spec that covers every account. */
    public static final String ALL_ACCOUNTS = "All";

    public static final AccountSpec EMPTY = new AccountSpec("");
    public static final AccountSpec NONE = EMPTY;
    public static final AccountSpec DEFAULT = EMPTY;
    public static final AccountSpec ALL = new AccountSpec(ALL_ACCOUNTS);

    private final String m_account;
    private final String m_model;

    public AccountSpec(String account) {
        this(account, null);
    }

    public AccountSpec(String account, String model) {
        m_account = account == null ? "" : account;
        m_model = model == null || model.isEmpty() ? null : model;
    }

    public String getAccount() { return m_account; }
    public String getModel() { return m_model; }
    public boolean hasModel() { return m_model != null; }
    public boolean isSpecified() { return !m_account.isEmpty(); }

    /** The model's name as shown to the user; no model shows as the core holdings. */
    public static String displayName(String model) {
        return model == null || model.isEmpty() ? CORE : model;
    }

    /** An account text as shown in transfers: blank shows as a dash. */
    public static String format(String account) {
        return account == null || account.trim().isEmpty() ? "-" : account.trim();
    }

    public static String describe(String text) {
        return text == null ? "" : text.trim();
    }

    /** An account code naming more than one account (a list or the all-accounts code). */
    public static boolean isMultiAccount(String accountCode) {
        return accountCode != null && (accountCode.indexOf(',') >= 0 || ALL_ACCOUNTS.equalsIgnoreCase(accountCode.trim()));
    }

    public static boolean isEmpty(AccountSpec spec) {
        return spec == null || !spec.isSpecified();
    }

    public static boolean isCore(AccountSpec spec) {
        return spec != null && (spec.m_model == null || CORE.equalsIgnoreCase(spec.m_model));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccountSpec)) return false;
        AccountSpec other = (AccountSpec) o;
        return m_account.equals(other.m_account) && Objects.equals(m_model, other.m_model);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_account, m_model);
    }

    @Override
    public String toString() {
        return m_model == null ? m_account : m_account + "." + m_model;
    }
}
