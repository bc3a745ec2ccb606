/*
 * Integer order attribute holding a contract id, with a shared INSTANCE and no lookup here.
 */
package norrivio.attribs.hedging;

import norrivio.IntegerAttribute;

/**
 * The contract id of the instrument an order is hedged with.
 */
public class HedgeConid extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final HedgeConid INSTANCE = new HedgeConid();

    public HedgeConid() {
    }
}
