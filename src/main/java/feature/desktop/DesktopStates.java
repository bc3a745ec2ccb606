/*
 * Desktop states kept in a copy-on-write list and searched in insertion order.
 */
package feature.desktop;

import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The desktop windows' states, to find the desktop a window was dropped onto.
 */
public class DesktopStates {

  private final List<DesktopState> states = new CopyOnWriteArrayList<>();

  public void add(DesktopState state) {
    states.add(state);
  }

  public void remove(DesktopState state) {
    states.remove(state);
  }

  /** The active desktop whose window contains the middle of the bounds; null when none. */
  public DesktopState find(Rectangle bounds) {
    for (DesktopState state : states) {
      // Only the center is tested: for bounds at 0,0 sized 100x50 the point 50.0,25.0 must lie
      // inside the host's frame bounds, and the first active match wins when desktops overlap.
      if (state.isActive() && state.getOwner().getFrameBounds().contains(bounds.getCenterX(), bounds.getCenterY())) {
        return state;
      }
    }
    return null;
  }
}
