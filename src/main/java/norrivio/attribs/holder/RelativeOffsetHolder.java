/*
 * A double attribute for a relative order preset's offset; INSTANCE and ATTRIBUTE are one shared
 * object, and further instances come only from subclasses or this package.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the offset of a relative order preset.
 */
public class RelativeOffsetHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final RelativeOffsetHolder INSTANCE = new RelativeOffsetHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final RelativeOffsetHolder ATTRIBUTE = INSTANCE;

    protected RelativeOffsetHolder() {
    }
}
