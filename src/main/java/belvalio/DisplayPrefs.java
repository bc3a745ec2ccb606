package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved display preferences of contract descriptions: whether a contract's long name is always
 * shown beside its symbol, and whether fixed-income contracts show their details. Both are off
 * until turned on.
 */
public class DisplayPrefs implements DontObfuscate {

    private boolean m_alwaysShowLongName;
    private boolean m_showFixedIncomeDetails;

    public boolean alwaysShowLongName() {
        return m_alwaysShowLongName;
    }

    public void setAlwaysShowLongName(boolean show) {
        m_alwaysShowLongName = show;
    }

    public boolean showFixedIncomeDetails() {
        return m_showFixedIncomeDetails;
    }

    public void setShowFixedIncomeDetails(boolean show) {
        m_showFixedIncomeDetails = show;
    }
}
