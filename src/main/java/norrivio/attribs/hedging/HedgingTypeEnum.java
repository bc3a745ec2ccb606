/*
 * Two-value enum; NONE is what HedgingType reports when unset.
 */
package norrivio.attribs.hedging;

/** How an order is hedged: not at all, or by delta. */
public enum HedgingTypeEnum {
    NONE,
    DELTA
}
