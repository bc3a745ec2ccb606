/*
 * Integer combo attribute with no static instance, so every instance comes from the public
 * constructor.
 */
package norrivio.attribs.combo;

import norrivio.IntegerAttribute;

/**
 * The first time (seconds) after which a combo's second leg is sent as a market order.
 */
public class ConvertLeg2ToMktTime1 extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public ConvertLeg2ToMktTime1() {
    }
}
