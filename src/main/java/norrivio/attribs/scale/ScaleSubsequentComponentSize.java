/*
 * An integer attribute for the size of a scale order's later components, with a shared prototype
 * in INSTANCE.
 */
package norrivio.attribs.scale;

import norrivio.IntegerAttribute;

/**
 * The size of a scale order's later components.
 */
public class ScaleSubsequentComponentSize extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleSubsequentComponentSize INSTANCE = new ScaleSubsequentComponentSize();

    public ScaleSubsequentComponentSize() {
    }
}
