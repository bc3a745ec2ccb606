/*
 * Double-valued order attribute with a shared TYPE instance; the class itself holds no cap logic.
 */
package norrivio.attribs;

import norrivio.DoubleAttribute;

/**
 * Caps the order price relative to the NBBO; unset means no cap.
 */
public class NbboPriceCap extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final NbboPriceCap TYPE = new NbboPriceCap();

    public NbboPriceCap() {
    }
}
