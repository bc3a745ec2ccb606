/*
 * Carries the desktop frame and the opposite party with a window event whose source is the host,
 * and maps its id back to an internal frame activation.
 */
package feature.desktop;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.event.InternalFrameEvent;

import jclient.HostWindow;

/**
 * A desktop frame was activated or deactivated: posted as a window event of the host window, and
 * handed to the frame as an internal frame event.
 */
public class FrameFocusEvent extends WindowEvent {

  private final DesktopFrame frame;
  private final Object opposite;

  /**
   * @param opposite the frame or window that lost (or gains) the focus; may be null
   * @param id WindowEvent.WINDOW_ACTIVATED, WINDOW_DEACTIVATED, WINDOW_GAINED_FOCUS or WINDOW_LOST_FOCUS
   */
  public FrameFocusEvent(HostWindow host, DesktopFrame frame, Object opposite, int id) {
    // The host must be a Window, or the cast throws ClassCastException; an opposite that is not a
    // Window is kept in the field but passed to AWT as null.
    super((Window) host, id, opposite instanceof Window ? (Window) opposite : null);
    this.frame = frame;
    this.opposite = opposite;
  }

  public DesktopFrame getFrame() {
    return frame;
  }

  public Object getOpposite() {
    return opposite;
  }

  /** The same change as the frame's own event. */
  public InternalFrameEvent getFrameEvent() {
    // A gained focus counts as activation too; every other id, lost focus included, becomes a
    // deactivation.
    boolean gained = getID() == WINDOW_ACTIVATED || getID() == WINDOW_GAINED_FOCUS;
    return new InternalFrameEvent(frame, gained ? InternalFrameEvent.INTERNAL_FRAME_ACTIVATED : InternalFrameEvent.INTERNAL_FRAME_DEACTIVATED);
  }
}
