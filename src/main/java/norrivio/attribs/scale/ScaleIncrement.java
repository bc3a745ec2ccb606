/*
 * A double attribute for the price step between scale order components, with a shared prototype in
 * INSTANCE.
 */
package norrivio.attribs.scale;

import norrivio.DoubleAttribute;

/**
 * The price increment between a scale order's components.
 */
public class ScaleIncrement extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleIncrement INSTANCE = new ScaleIncrement();

    public ScaleIncrement() {
    }
}
