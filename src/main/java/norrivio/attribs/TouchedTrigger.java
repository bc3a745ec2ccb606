/*
 * Double-valued order attribute; INSTANCE and ATTRIBUTE are one object, so either name gives the
 * same shared prototype.
 */
package norrivio.attribs;

import norrivio.DoubleAttribute;

/**
 * The trigger price of a touched order.
 */
public class TouchedTrigger extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final TouchedTrigger INSTANCE = new TouchedTrigger();
    public static final TouchedTrigger ATTRIBUTE = INSTANCE;

    public TouchedTrigger() {
    }
}
