/*
 * Immutable flags telling a formatter whether to append the classifier or the trading class after
 * the symbol.
 */
package jfix;

/**
 * What a formatted contract shows beside its symbol: the classifier in place of the trading
 * class, or the trading class.
 */
public class SecType$FormatHint {
	/**
	 * The constructor is private, so these three are the only instances: none, trading class only,
	 * or classifier only, and never both.
	 */
	public static final SecType$FormatHint DEFAULT = new SecType$FormatHint(false, false);
	public static final SecType$FormatHint TRADING_CLASS = new SecType$FormatHint(false, true);
	public static final SecType$FormatHint CLASSIFIER = new SecType$FormatHint(true, false);

	private final boolean m_classifier;
	private final boolean m_tradingClass;

	private SecType$FormatHint(boolean classifier, boolean tradingClass) {
		m_classifier = classifier;
		m_tradingClass = tradingClass;
	}

	public boolean addClassifier() {
		return m_classifier;
	}

	public boolean addTradingClass() {
		return m_tradingClass;
	}
}
