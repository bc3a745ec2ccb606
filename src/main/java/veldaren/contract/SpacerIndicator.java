/*
 * A shorthand for IndicatorComponent with no list widening: a list width of 0 is never larger than
 * the box width, so no ListWidener is added.
 */
package veldaren.contract;

import java.awt.Component;

/**
 * Header row holding a box with no sizing of its own (the blank indicator), or with a fixed width
 * (the plain indicator).
 */
public class SpacerIndicator extends IndicatorComponent {

    public SpacerIndicator(Component component) {
        // A width of 0 leaves the box at its own preferred size, and without the fixed flag the
        // layout may resize it.
        super(component, 0, 0, false);
    }

    public SpacerIndicator(Component component, int width) {
        // The width is fixed: the minimum, preferred and maximum width are all set to it.
        super(component, width, 0, true);
    }
}
