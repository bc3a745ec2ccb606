/*
 * Carries changeable market figures for one contract definition, read and written by whatever
 * fills its columns. The sec type and the definition are fixed at construction. The multiplier
 * value starts as the definition's multiplier and may be overwritten later. The other figures keep
 * Java defaults (0, false, null) until they are set.
 */
package elrelin;

import jfix.SecType;
import jutils.ArrayUtils;

/**
 * Market figures of a contract definition shown in its columns: multiplier value, percent value,
 * count, total, a label and the symbol key. Made once per definition with the sec type of that moment.
 */
public class ContractMetrics
{
	private final SecType secType;
	private final ContractDefinition definition;
	private double multiplierValue;
	private double value;
	private int count;
	private double total;
	private boolean valid;
	private String label;
	private String symbolKey;

	public ContractMetrics( SecType secType, ContractDefinition definition) {
		this.secType = secType;
		this.definition = definition;
		// The multiplier is read only once, here, so a later change to the definition's multiplier
		// shows up only if setMultiplierValue is called.
		this.multiplierValue = definition.getMultiplier();
	}

	public SecType getSecType()                { return secType; }
	public ContractDefinition getDefinition()  { return definition; }
	public double getMultiplierValue()         { return multiplierValue; }
	public void setMultiplierValue( double d)  { multiplierValue = d; }
	public double getValue()                   { return value; }
	public void setValue( double d)            { value = d; }
	public int getCount()                      { return count; }
	public void setCount( int n)               { count = n; }
	public double getTotal()                   { return total; }
	public void setTotal( double d)            { total = d; }
	public boolean isValid()                   { return valid; }
	public void setValid( boolean z)           { valid = z; }
	public String getLabel()                   { return label; }
	public void setLabel( String s)            { label = s; }
	public String getSymbolKey()               { return symbolKey; }
	public void setSymbolKey( String s)        { symbolKey = s; }

	/** True once a label is set. */
	public boolean isSet() {
		// Only the label counts; the numeric figures and the valid flag play no part in isSet.
		return ArrayUtils.hasText( label);
	}
}
