/*
 * An integer attribute for a scale order's largest total size; INSTANCE is its shared prototype.
 */
package norrivio.attribs.scale;

import norrivio.IntegerAttribute;

/**
 * The largest total size of a scale order.
 */
public class ScaleMaxQty extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleMaxQty INSTANCE = new ScaleMaxQty();

    public ScaleMaxQty() {
    }
}
