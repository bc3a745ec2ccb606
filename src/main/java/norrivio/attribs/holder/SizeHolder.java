/*
 * A double attribute for an order preset's size, with one shared prototype under two names; only
 * subclasses and this package can make more.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the size of an order preset.
 */
public class SizeHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final SizeHolder INSTANCE = new SizeHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final SizeHolder ATTRIBUTE = INSTANCE;

    protected SizeHolder() {
    }
}
