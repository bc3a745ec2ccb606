/*
 * A string attribute holding the order's clearing account.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The clearing account of the order.
 */
public class ClearingAccount extends StringAttribute {
    private static final long serialVersionUID = 1L;

    /**
     * The prototype Attributes reads and copies.
     */
    public static final ClearingAccount INSTANCE = new ClearingAccount();

    public ClearingAccount() {
    }
}
