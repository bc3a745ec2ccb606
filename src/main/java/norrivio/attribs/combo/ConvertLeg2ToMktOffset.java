/*
 * Double-valued combo attribute with a shared INSTANCE; the offset's unit is not fixed by this
 * class.
 */
package norrivio.attribs.combo;

import norrivio.DoubleAttribute;

/**
 * The offset at which a combo's second leg is converted to a market order.
 */
public class ConvertLeg2ToMktOffset extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final ConvertLeg2ToMktOffset INSTANCE = new ConvertLeg2ToMktOffset();

    public ConvertLeg2ToMktOffset() {
    }
}
