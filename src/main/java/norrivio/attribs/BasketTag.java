/*
 * A string attribute naming the basket an order belongs to.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The tag of the basket an order belongs to.
 */
public class BasketTag extends StringAttribute {
    private static final long serialVersionUID = 1L;

    /**
     * The prototype Attributes reads and copies.
     */
    public static final BasketTag INSTANCE = new BasketTag();

    public BasketTag() {
    }
}
