/*
 * A boolean marker attribute that is switched on as soon as it is built; there is no shared
 * prototype instance.
 */
package norrivio.attribs.volatility;

import norrivio.BooleanAttribute;

/**
 * Marks a contract whose underlying could not be found, so its volatility orders cannot be
 * hedged.
 */
public class UnknownUnderlyingContractMarker extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public UnknownUnderlyingContractMarker() {
        setBoolean(true);
    }
}
