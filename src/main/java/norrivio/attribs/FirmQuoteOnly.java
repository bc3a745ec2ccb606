/*
 * Boolean order attribute with one shared instance named TYPE and no behaviour beyond
 * BooleanAttribute.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Routes the order only to firm quotes.
 */
public class FirmQuoteOnly extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final FirmQuoteOnly TYPE = new FirmQuoteOnly();

    public FirmQuoteOnly() {
    }
}
