/*
 * Boolean order attribute exposing one shared instance as TYPE; the class adds no behaviour to
 * BooleanAttribute.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Lets smart routing favour venues that offer price improvement.
 */
public class FavorPriceImprovements extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final FavorPriceImprovements TYPE = new FavorPriceImprovements();

    public FavorPriceImprovements() {
    }
}
