/*
 * An integer attribute for the size of a scale order's initial component, with a shared prototype
 * in INSTANCE.
 */
package norrivio.attribs.scale;

import norrivio.IntegerAttribute;

/**
 * The size of a scale order's initial component.
 */
public class ScaleInitialComponentSize extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleInitialComponentSize INSTANCE = new ScaleInitialComponentSize();

    public ScaleInitialComponentSize() {
    }
}
