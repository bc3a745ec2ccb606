/*
 * Checks how IntegerBoundsRectangle turns a fractional location and size into whole pixel bounds.
 */
package feature.desktop;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import org.junit.Test;

public class IntegerBoundsRectangleTest {

    /**
     * Desktop frame layout: fractional bounds become pixels by flooring each edge, so frames laid side by
     * side share their edges without gaps; a negative size gives an empty rectangle.
     */
    @Test
    public void boundsFloorEachEdge() {
        IntegerBoundsRectangle r = new IntegerBoundsRectangle(new Rectangle(0, 0, 1, 1));
        r.setLocation(10.6, 20.2);
        r.setSize(30.7, 5.9);
        // The edges 10.6 and 10.6+30.7=41.3 floor to 10 and 41, giving width 31; 20.2 and 26.1
        // floor to 20 and 26, giving height 6.
        assertEquals(new Rectangle(10, 20, 31, 6), r.getBounds());

        IntegerBoundsRectangle right = new IntegerBoundsRectangle(r);
        right.setLocation(10.6 + 30.7, 20.2);
        // right starts at 41.3, which floors to 41, the same as r's right edge of 10+31.
        assertEquals(r.getBounds().x + r.getBounds().width, right.getBounds().x);

        r.setSize(-1, 5);
        assertEquals(new Rectangle(), r.getBounds());
    }
}
