/*
 * Builds a WINDOW_STATE_CHANGED event with no opposite window, carrying the old and new state
 * values it was given.
 */
package feature.desktop;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A window state change the desktop made itself (maximizing or restoring its window); the
 * desktop's own state handler ignores it.
 */
public class FrameStateEvent extends WindowEvent {

  public FrameStateEvent(Window source, int oldState, int newState) {
    super(source, WINDOW_STATE_CHANGED, null, oldState, newState);
  }
}
