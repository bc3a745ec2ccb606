/*
 * Keeps rectangle bounds in doubles, copied from either an integer Rectangle or another instance.
 * getBounds turns them back into integers by flooring each edge rather than the width and height.
 */
package feature.desktop;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Stores the integer bounds in double numbers.
 */
public class IntegerBoundsRectangle extends Rectangle2D.Double {

    public IntegerBoundsRectangle(IntegerBoundsRectangle otherRectangle) {
        super(otherRectangle.x, otherRectangle.y, otherRectangle.width, otherRectangle.height);
    }

    public IntegerBoundsRectangle(Rectangle otherRectangle) {
        super(otherRectangle.x, otherRectangle.y, otherRectangle.width, otherRectangle.height);
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Rectangle getBounds() {
        // A negative width or height gives an empty Rectangle at the origin.
        if (width < 0 || height < 0) {
            return new Rectangle();
        }
        // Each edge is floored on its own. For example, x=1.7 and width=1.5 floor to a left edge
        // of 1 and a right edge of 3 (from 3.2), giving width 2.
        int x = (int) Math.floor(this.x);
        int result = x;
        //width from the floored left and right edges
        final int width = (int) Math.floor(this.x + this.width) - result;
        final int y = (int) Math.floor(this.y);
        //height from the floored top and bottom edges
        return new Rectangle(result, y, width, (int) Math.floor(this.y + this.height) - y);
    }
}
