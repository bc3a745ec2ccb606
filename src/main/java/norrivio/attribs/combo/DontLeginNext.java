/*
 * Boolean combo attribute with a shared INSTANCE and no behaviour beyond BooleanAttribute.
 */
package norrivio.attribs.combo;

import norrivio.BooleanAttribute;

/**
 * Keeps a combo from legging in on the next leg.
 */
public class DontLeginNext extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final DontLeginNext INSTANCE = new DontLeginNext();

    public DontLeginNext() {
    }
}
