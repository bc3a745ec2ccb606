/*
 * Boolean order attribute with a shared TYPE instance built at class load; further instances come
 * from the public constructor.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Routes the order only to electronic-trading venues.
 */
public class ETradeOnly extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final ETradeOnly TYPE = new ETradeOnly();

    public ETradeOnly() {
    }
}
