/*
 * An integer attribute for a scale order's starting position, with a shared prototype in INSTANCE.
 */
package norrivio.attribs.scale;

import norrivio.IntegerAttribute;

/**
 * The position a scale order starts from.
 */
public class ExistingPosition extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final ExistingPosition INSTANCE = new ExistingPosition();

    public ExistingPosition() {
    }
}
