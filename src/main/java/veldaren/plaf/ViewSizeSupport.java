/*
 * Lets a container ask a view for its preferred and minimum sizes and fit it to the room given.
 */
package veldaren.plaf;

import java.awt.Dimension;

/**
 * A view whose size follows the room it is given, e.g. a table in a sidecar.
 */
public interface ViewSizeSupport {

    /**
     * Whether the given column may be widened.
     */
    boolean canIncreaseWidth(int column);

    /** Fits the view to the width and number of rows. */
    void adjustToViewSize(int width, int rows);

    Dimension getPrefferedViewSize();

    Dimension getMinimumViewSize();
}
