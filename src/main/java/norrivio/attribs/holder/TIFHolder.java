/*
 * A string attribute for an order preset's time-in-force code; INSTANCE and DEFAULT are two
 * distinct objects built by the same protected constructor.
 */
package norrivio.attribs.holder;

import norrivio.StringAttribute;

/**
 * Holds the time in force (its code) of an order preset.
 */
public class TIFHolder extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final TIFHolder INSTANCE = new TIFHolder();

    /** The preset value: no time in force of its own, so the order keeps its default. */
    public static final TIFHolder DEFAULT = new TIFHolder();

    protected TIFHolder() {
    }
}
