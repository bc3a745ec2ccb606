/*
 * Extends ContractInfo with quote conventions that are set after construction. Until
 * setAsxConverter and setEvRule are called, the converter and rule key are null, the rule type is
 * 0 and the rule value is NaN.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.asx.AbstractASXQuoteValueConverter;

import jclient.Contract2;

/**
 * A contract's risk parameters with its quote conventions: the converter of an ASX contract quoted
 * as 100 minus a yield, and the economic value rule that turns its quoted price into a value.
 */
public class ContractParameterImpl extends ContractInfo {
	private AbstractASXQuoteValueConverter asxConverter;
	private String evRuleKey;
	private int evRuleType;
	/**
	 * Starts as NaN rather than 0, so an unset rule value cannot be mistaken for a real zero.
	 */
	private double evRuleValue = Double.NaN;

	public ContractParameterImpl( Contract2 contract) { super( contract); }

	/** null for a contract not quoted as a value. */
	public AbstractASXQuoteValueConverter getAsxConverter() { return asxConverter; }
	public void setAsxConverter( AbstractASXQuoteValueConverter converter) { asxConverter = converter; }

	public String getEvRuleKey() { return evRuleKey; }
	public int getEvRuleType() { return evRuleType; }
	public double getEvRuleValue() { return evRuleValue; }

	/**
	 * The only writer of the three rule fields, so the key, type and value always come from the
	 * same call.
	 */
	public void setEvRule( String key, int type, double value) {
		evRuleKey = key;
		evRuleType = type;
		evRuleValue = value;
	}
}
