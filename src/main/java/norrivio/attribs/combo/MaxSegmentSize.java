/*
 * Integer combo attribute with no static instance and no size checks.
 */
package norrivio.attribs.combo;

import norrivio.IntegerAttribute;

/**
 * The largest size of one segment of a combo order.
 */
public class MaxSegmentSize extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public MaxSegmentSize() {
    }
}
