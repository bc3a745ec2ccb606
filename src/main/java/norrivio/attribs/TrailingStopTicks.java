/*
 * Integer order attribute counting ticks, with a shared INSTANCE and no unit conversion here.
 */
package norrivio.attribs;

import norrivio.IntegerAttribute;

/**
 * The trailing amount of a trailing stop, in ticks.
 */
public class TrailingStopTicks extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final TrailingStopTicks INSTANCE = new TrailingStopTicks();

    public TrailingStopTicks() {
    }
}
