/*
 * A string attribute holding a preset's order duration as entered, with one shared prototype in
 * INSTANCE.
 */
package norrivio.attribs.orderdef;

import norrivio.StringAttribute;

/**
 * The duration an order preset gives its orders in extended order entry, as the user entered it.
 */
public class Duration extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final Duration INSTANCE = new Duration();

    protected Duration() {
    }
}
