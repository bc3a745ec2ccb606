/*
 * Holds the contract description preferences as plain boolean fields with a getter and setter
 * each, plus a volatility unit and an FX settings object declared further down. Every setter
 * stores its value unchanged, and nothing here validates the flags or links one to another. The FX
 * settings object is created along with the preferences and has no setter, so callers change it
 * through the instance that getFxSettings returns.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved display preferences of contract descriptions: whether a contract's long name is always
 * shown beside its symbol, whether fixed-income contracts show their details, whether a contract
 * shows its trading class where it differs from the symbol, and whether descriptions are compact
 * (no flag rows). All are off until turned on.
 */
public class DisplayPrefs implements DontObfuscate {

    /**
     * These flags take Java's default of false when the object is created; only m_highlightEnabled
     * below is set otherwise.
     */
    private boolean m_alwaysShowLongName;
    private boolean m_showFixedIncomeDetails;
    private boolean m_showTradingClass;
    private boolean m_compact;
    private boolean m_plainSymbols;
    private boolean m_wholeNumbers;
    private boolean m_marketDataOverlinesHidden;
    /**
     * Starts true, unlike the flags above, so price-change highlighting is on in a new object.
     */
    private boolean m_highlightEnabled = true;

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

    public boolean showTradingClass() {
        return m_showTradingClass;
    }

    public void setShowTradingClass(boolean show) {
        m_showTradingClass = show;
    }

    public boolean isCompact() {
        return m_compact;
    }

    public void setCompact(boolean compact) {
        m_compact = compact;
    }

    /** Combos are shown by their plain symbols (no leg description). */
    public boolean isPlainSymbols() {
        return m_plainSymbols;
    }

    public void setPlainSymbols(boolean plain) {
        m_plainSymbols = plain;
    }

    /** Amounts are shown in whole numbers (no decimals). */
    public boolean isWholeNumbers() {
        return m_wholeNumbers;
    }

    public void setWholeNumbers(boolean whole) {
        m_wholeNumbers = whole;
    }

    /** The market data lines over the rows (their data's state) are not drawn. */
    public boolean isMarketDataOverlinesHidden() {
        return m_marketDataOverlinesHidden;
    }

    public void setMarketDataOverlinesHidden(boolean hidden) {
        m_marketDataOverlinesHidden = hidden;
    }

    /** Rows are highlighted when their prices change. */
    // guess: on unless the user turns it off
    public boolean isHighlightEnabled() {
        return m_highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        m_highlightEnabled = enabled;
    }

    /** The unit the user sees volatilities in (scanner filters show it by their values); annual until changed. */
    private jfix.VolType m_unit = jfix.VolType.ANNUAL;

    public jfix.VolType getUnit() {
        return m_unit;
    }

    /**
     * Stores the unit unchecked; a null passed here is what getUnit returns afterwards.
     */
    public void setUnit(jfix.VolType unit) {
        m_unit = unit;
    }

    /** The FX section of the display settings (how FX prices are displayed), kept with them. */
    private feature.fx.FxSettings m_fxSettings = new feature.fx.FxSettings();

    /**
     * Returns the single instance created with these preferences, so changes made to it are kept
     * in them.
     */
    public feature.fx.FxSettings getFxSettings() {
        return m_fxSettings;
    }
}
