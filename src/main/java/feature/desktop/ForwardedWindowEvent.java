/*
 * Listeners receive the host window as the source and must call getForwardedEvent or
 * getForwardedId to see the event that was wrapped.
 */
package feature.desktop;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A window event of a desktop frame passed on through its host window: it travels as a window
 * state change (WINDOW_STATE_CHANGED) of the host and carries the frame's own event.
 */
public class ForwardedWindowEvent extends WindowEvent {

  private final WindowEvent forwarded;

  public ForwardedWindowEvent(Window host, WindowEvent forwarded) {
    super(host, WINDOW_STATE_CHANGED);
    this.forwarded = forwarded;
  }

  public WindowEvent getForwardedEvent() {
    return forwarded;
  }

  /** The id of the carried event (for example WINDOW_ACTIVATED). */
  public int getForwardedId() {
    // Throws NullPointerException if the wrapped event was null, since the constructor does not
    // check it.
    return forwarded.getID();
  }
}
