/*
 * Integer order attribute with a shared INSTANCE; the 1 to 100 range in the class comment is not
 * checked in this class.
 */
package norrivio.attribs;

import norrivio.IntegerAttribute;

/**
 * The percentage of a facilitation cross that the firm takes, 1 to 100.
 */
public class FacilitationPct extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final FacilitationPct INSTANCE = new FacilitationPct();

    public FacilitationPct() {
    }
}
