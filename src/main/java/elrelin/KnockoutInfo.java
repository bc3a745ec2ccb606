/*
 * Changeable holder of a definition's option details, filled through its setters.
 */
package elrelin;

import jutils.ArrayUtils;

/**
 * Option details of a contract definition: the knockout price, the exchange text, a name and a code.
 */
public class KnockoutInfo
{
	/**
	 * The price starts empty rather than null, so getPrice returns a non-null string until a
	 * setter stores something else. Exchange, name and code start null.
	 */
	private String price = "";
	private String exchange;
	private String name;
	private String code;

	public String getPrice()              { return price; }
	public void setPrice( String price)   { this.price = price; }
	public String getExchange()           { return exchange; }
	public void setExchange( String s)    { exchange = s; }
	public String getName()               { return name; }
	public void setName( String s)        { name = s; }
	public String getCode()               { return code; }
	public void setCode( String s)        { code = s; }

	/** True once a knockout price is set. */
	public boolean hasValue() {
		return ArrayUtils.hasText( price);
	}
}
