/*
 * A string attribute for the firm a cross order settles with; unset reads as null.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The clearing firm a cross order settles with.
 */
public class CrossSettlingFirm extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final CrossSettlingFirm INSTANCE = new CrossSettlingFirm();

    public CrossSettlingFirm() {
    }
}
