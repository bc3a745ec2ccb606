/*
 * Boolean order attribute with a shared INSTANCE and no behaviour beyond BooleanAttribute.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Resets a scale order automatically.
 */
public class ScaleAutoReset extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleAutoReset INSTANCE = new ScaleAutoReset();

    public ScaleAutoReset() {
    }
}
