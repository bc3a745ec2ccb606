/*
 * A string attribute for the account a cross order settles in; unset reads as null.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The account a cross order settles in.
 */
public class CrossSettlingAccount extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final CrossSettlingAccount INSTANCE = new CrossSettlingAccount();

    public CrossSettlingAccount() {
    }
}
