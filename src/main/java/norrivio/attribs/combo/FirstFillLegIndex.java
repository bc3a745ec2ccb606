/*
 * Integer combo attribute with a shared INSTANCE; the negative-means-none rule is not checked
 * here.
 */
package norrivio.attribs.combo;

import norrivio.IntegerAttribute;

/**
 * The index of the combo leg to be filled first; negative for none.
 */
public class FirstFillLegIndex extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final FirstFillLegIndex INSTANCE = new FirstFillLegIndex();

    public FirstFillLegIndex() {
    }
}
