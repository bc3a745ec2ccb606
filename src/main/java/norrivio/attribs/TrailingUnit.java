/*
 * String order attribute whose single shared instance is named ATTRIBUTE; the unit text is not
 * checked here.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The unit of a trailing amount: an amount or a percentage.
 */
public class TrailingUnit extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final TrailingUnit ATTRIBUTE = new TrailingUnit();

    public TrailingUnit() {
    }
}
