/*
 * String attribute for an option account, with a helper that reads the first character of the
 * stored value.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The option account of an order: its origin code (c customer, f firm) followed by the account.
 */
public class OptionAcctAttrib extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final OptionAcctAttrib INSTANCE = new OptionAcctAttrib();

    public OptionAcctAttrib() {
    }

    /** The origin code, the first character of the value; 0 when unset. */
    public int getOriginCode() {
        String value = getString();
        // The char widens to its code, so a leading 'c' gives 99; the character is not checked
        // against c or f.
        return value == null || value.isEmpty() ? 0 : value.charAt(0);
    }
}
