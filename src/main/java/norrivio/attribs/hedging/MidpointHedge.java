/*
 * Boolean hedging attribute with a shared INSTANCE and no added behaviour.
 */
package norrivio.attribs.hedging;

import norrivio.BooleanAttribute;

/**
 * Prices an order's hedge at the bid/ask midpoint.
 */
public class MidpointHedge extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final MidpointHedge INSTANCE = new MidpointHedge();

    public MidpointHedge() {
    }
}
