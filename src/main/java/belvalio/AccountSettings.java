/*
 * A settings bean with one boolean, false until it is set, read and written through its getter and
 * setter.
 */
package belvalio;

/**
 * The account window section of the user settings (edited on the account window's settings page).
 */
public class AccountSettings {
    private boolean m_accountOption;

    /** The account window's option the settings page's check box sets. */
    public boolean isAccountOption() {
        return m_accountOption;
    }

    public void setAccountOption(boolean accountOption) {
        m_accountOption = accountOption;
    }
}
