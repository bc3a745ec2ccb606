/*
 * An internal frame that mirrors its integer Swing bounds into an IntegerBoundsRectangle copy,
 * which a component listener refreshes while tracking is on. setFrameBounds and translate turn
 * tracking off around setBounds, so the stored value is the one applied rather than one read back
 * from the frame. Focus events from the host window become activation events on the frame. A
 * vetoed selection or close is dropped silently. The inset helpers measure the border and title
 * pane, so callers can tell whether a point lies in the header where dragging starts.
 */
package feature.desktop;

import java.awt.Container;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.border.Border;
import javax.swing.event.InternalFrameEvent;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * A window placed on the desktop pane. It keeps its bounds in double precision
 * (IntegerBoundsRectangle) so that scaling the desktop again and again does not add up rounding,
 * and saves them under its configuration key.
 */
public class DesktopFrame extends JInternalFrame {

  private final String configKey;
  /**
   * Always replaced by a fresh object and never changed in place, so the copies handed out by
   * getFrameBounds stay independent of it.
   */
  private IntegerBoundsRectangle frameBounds = new IntegerBoundsRectangle(new Rectangle());
  /**
   * While false, component moves and resizes leave frameBounds as it is.
   */
  private boolean tracking = true;

  public DesktopFrame(String configKey, String title) {
    super(title, true, true, true, true);
    this.configKey = configKey;
    // Moves and resizes both go through track(), so either kind of change refreshes the stored
    // bounds.
    addComponentListener(new ComponentAdapter() {
      @Override
      public void componentMoved(ComponentEvent e) {
        track();
      }

      @Override
      public void componentResized(ComponentEvent e) {
        track();
      }
    });
  }

  /** While tracking, the exact bounds follow the frame whenever the user moves or sizes it. */
  private void track() {
    // Events from a setBounds done by setFrameBounds may still arrive here with tracking on;
    // because their integer bounds match the stored value, the equality check keeps the exact
    // value instead of replacing it.
    if (tracking && !frameBounds.getBounds().equals(getBounds())) {
      frameBounds = new IntegerBoundsRectangle(getBounds());
    }
  }

  public String getConfigKey() {
    return configKey;
  }

  /** What the window configuration keeps of this frame: its bounds. */
  public Rectangle getLayoutState() {
    return getBounds();
  }

  /**
   * @param refresh take the exact bounds from the frame's bounds now
   */
  public void setBoundsTracking(boolean tracking, boolean refresh) {
    this.tracking = tracking;
    // Without refresh the stored bounds keep their old value, even if the frame has moved since.
    if (refresh) {
      frameBounds = new IntegerBoundsRectangle(getBounds());
    }
  }

  /** A copy of the exact bounds, to change and set back. */
  public IntegerBoundsRectangle getFrameBounds() {
    return new IntegerBoundsRectangle(frameBounds);
  }

  public void setFrameBounds(IntegerBoundsRectangle bounds) {
    // Stores a copy, applies its integer bounds with tracking off, then restores the caller's
    // previous tracking setting rather than forcing it on.
    frameBounds = new IntegerBoundsRectangle(bounds);
    boolean wasTracking = tracking;
    tracking = false;
    setBounds(frameBounds.getBounds());
    tracking = wasTracking;
  }

  public IntegerBoundsRectangle getLayoutBounds() {
    return getFrameBounds();
  }

  public void setLayoutBounds(IntegerBoundsRectangle bounds) {
    setFrameBounds(bounds);
  }

  public void translate(int dx, int dy) {
    // Offsets the stored exact bounds rather than getBounds(), so the value that setFrameBounds
    // applies carries no rounding from the frame.
    IntegerBoundsRectangle bounds = getFrameBounds();
    bounds.setLocation(bounds.x + dx, bounds.y + dy);
    setFrameBounds(bounds);
  }

  public void moveBy(Point offset) {
    translate(offset.x, offset.y);
  }

  public void onActivated(InternalFrameEvent event) {
    // Only the event's id is used: a new internal frame event with this frame as its source goes
    // to the frame's listeners.
    fireInternalFrameEvent(event.getID());
  }

  public void onDeactivated(InternalFrameEvent event) {
    fireInternalFrameEvent(event.getID());
  }

  /** The host window got the focus: the selected frame becomes active again. */
  public void handleFocusGained(FrameFocusEvent event) {
    // A null event only repaints, so the title area redraws without telling any listener.
    if (event != null) {
      onActivated(event.getFrameEvent());
    }
    repaint();
  }

  public void handleFocusLost(FrameFocusEvent event) {
    if (event != null) {
      onDeactivated(event.getFrameEvent());
    }
    repaint();
  }

  /** Selects or deselects the frame; with notify the internal frame listeners hear it. */
  public void updateSelection(boolean selected, boolean notify) {
    try {
      // On a veto the method returns early, so listeners are never told of a selection that did
      // not happen.
      setSelected(selected);
    } catch (PropertyVetoException e) {
      return;
    }
    if (notify) {
      // Fires even when the frame already had that selection state, because the check only covers
      // a veto.
      fireInternalFrameEvent(selected ? InternalFrameEvent.INTERNAL_FRAME_ACTIVATED : InternalFrameEvent.INTERNAL_FRAME_DEACTIVATED);
    }
  }

  /**
   * @param close close the window too; otherwise the frame only leaves the desktop
   */
  public void closeFrame(boolean close) {
    if (close) {
      try {
        // A vetoed close returns before dispose, leaving the frame open and in its parent.
        setClosed(true);
      } catch (PropertyVetoException e) {
        return;
      }
      dispose();
    } else {
      // Removes the frame from its parent without closing it, then repaints the parent over the
      // area the frame covered so that region is redrawn.
      Container parent = getParent();
      if (parent != null) {
        parent.remove(this);
        parent.repaint(getX(), getY(), getWidth(), getHeight());
      }
    }
  }

  private JComponent northPane() {
    // Only a BasicInternalFrameUI exposes a north pane; any other UI yields null, which gives a
    // zero header height.
    return getUI() instanceof BasicInternalFrameUI ? ((BasicInternalFrameUI) getUI()).getNorthPane() : null;
  }

  /** The space the title area takes at the top. */
  public Insets getHeaderInsets() {
    JComponent north = northPane();
    // The title pane's preferred height becomes the top inset, for example 24 for a 24-pixel
    // title, and the other sides are zero.
    return new Insets(north == null ? 0 : north.getPreferredSize().height, 0, 0, 0);
  }

  public Insets getBorderInsets() {
    Border border = getBorder();
    return border == null ? new Insets(0, 0, 0, 0) : border.getBorderInsets(this);
  }

  /** True in the title area, where dragging moves the frame. */
  public boolean isInDragArea(Point point) {
    Insets border = getBorderInsets();
    // The point is in frame coordinates: with a 4-pixel top border and a 24-pixel header, y from 4
    // to 27 is the drag area, and x is not checked.
    return point.y >= border.top && point.y < border.top + getHeaderInsets().top;
  }
}
