/*
 * Read-only accessors for a quote field's code, count, value, index, security type, name, label,
 * active state, length and precision.
 */
package solleza.data;

import jfix.SecType;

public interface QuoteFields
{
	public char getCode();
	public int getCount();
	public double getValue();
	public int getIndex();
	public SecType getFormat();
	public String getName();
	public String getLabel();
	public boolean isActive();
	public int getLength();
	public int getPrecision();
}
