/*
 * Adds button-driven scrolling to NavigationState: two directions, a step count from the start,
 * and whether the current scroll way has run out.
 */
package feature.tape.navigation;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * The navigation of a tape moved with buttons: the way it scrolls now, and the way the user asked.
 */
public interface NavigationModel extends NavigationState {

    NavigationDirection getScrollDirection();

    NavigationDirection getRequestedDirection();

    /** How far the tape has moved from its start, in steps. */
    int getLevel();

    /** The tape cannot move further the way it scrolls. */
    boolean isAtLimit();
}
