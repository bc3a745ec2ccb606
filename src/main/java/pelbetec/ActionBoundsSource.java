package pelbetec;

import java.awt.Rectangle;

/**
 * A component that reports where the last click that runs an action landed, so that what the
 * action shows can be placed there.
 */
public interface ActionBoundsSource {

    /** @return the bounds of the cell last clicked, or null before any click */
    Rectangle actionBounds();
}
