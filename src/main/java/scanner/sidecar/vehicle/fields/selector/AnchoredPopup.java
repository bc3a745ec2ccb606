/*
 * Shows an undecorated dialog beside an anchor component and closes it when another window takes
 * focus, when the popup itself loses focus, or when the anchor's window is moved, resized or
 * hidden. setVisible(true) leads to showPopup, which registers a component listener on the
 * anchor's window and an application-wide window-event listener, then places the dialog with
 * updateLocation and shows it. dispose removes both listeners again. The placement code picks the
 * side, and gap is the pixel distance between anchor and popup.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import trader.workspace.predefined.MonitorConfiguration;

/**
 * Popup dialog anchored to a component.
 * Placement: 1 below, 2 right, 3 above, 4 left of the anchor.
 */
public class AnchoredPopup extends JDialog implements AWTEventListener
{
  private static final int DEFAULT_GAP = 2;

  private final Component anchor;
  private final int placement;
  private final int gap;

  /**
   * One instance per popup, so dispose removes exactly the listener that showPopup added.
   */
  private final ComponentAdapter ownerListener = new DisposeOnOwnerChange(this);

  public AnchoredPopup( Window parent, Component anchor )
  {
    this(parent, anchor, 1, DEFAULT_GAP);
  }

  public AnchoredPopup( Window parent, Component anchor,
      int placement, int gap )
  {
    super(parent);
    this.anchor = anchor;
    this.placement = placement;
    this.gap = gap;
    setFocusableWindowState(true);
    setUndecorated(true);
  }

  private void showPopup()
  {
    Window parent = SwingUtilities.getWindowAncestor(anchor);

    if (SelectorItem.disabled)
    {
      return;
    }

    if (parent != null)
    {
      parent.addComponentListener(ownerListener);
    }
    // The toolkit listener receives window and focus events from every window, which
    // eventDispatched needs in order to notice another window taking over.
    Toolkit.getDefaultToolkit().addAWTEventListener(this,
        AWTEvent.WINDOW_EVENT_MASK | AWTEvent.WINDOW_FOCUS_EVENT_MASK);
    // Placed before the dialog is shown, so it appears directly at its final position.
    updateLocation();
    // Calls super because the overridden setVisible would send a show request back into showPopup.
    super.setVisible(true);
  }

  /**
   * Activation or focus gain of any other window, or deactivation or focus loss of this popup,
   * closes it. Activation of the popup itself, and any other event id, leaves it open.
   */
  @Override
  public void eventDispatched( AWTEvent event )
  {
    boolean flag = SelectorItem.disabled;
    int id = event.getID();

    if (flag) {
      if (id == WindowEvent.WINDOW_ACTIVATED && event.getSource() == this) {
        dispose();
      }
      return;
    }

    switch (id) {
      case WindowEvent.WINDOW_ACTIVATED:
      case WindowEvent.WINDOW_GAINED_FOCUS:
        // another window became active: close the popup
        if (event.getSource() != this) {
          dispose();
        }
        break;
      case WindowEvent.WINDOW_DEACTIVATED:
      case WindowEvent.WINDOW_LOST_FOCUS:
        if (event.getSource() == this) {
          dispose();
        }
        break;
    }
  }

  public int getPopupHeight()
  {
    return getHeight();
  }

  public int getPopupWidth()
  {
    return getWidth();
  }

  /**
   * Showing a visible popup or hiding a hidden one does nothing. Hiding a visible popup also
   * disposes it, which unregisters the listeners that showPopup added.
   */
  @Override
  public void setVisible( boolean b )
  {
    boolean flag = SelectorItem.disabled;

    if (!flag) {
      if (b) {
        if (super.isVisible()) {
          return;
        }

        showPopup();
        return;
      }

      if (!super.isVisible()) {
        return;
      }
    } else if (!b) {
      return;
    }

    super.setVisible(false);
    this.dispose();
  }

  @Override
  public void dispose()
  {
    // May run several times: from the owner listener, from focus events and from
    // setVisible(false). AWT ignores the removal of a listener that is not registered, so repeated
    // calls are harmless.
    Window parent = SwingUtilities.getWindowAncestor(anchor);

    if (SelectorItem.disabled)
    {
      return;
    }

    if (parent != null)
    {
      parent.removeComponentListener(ownerListener);
    }
    Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    super.dispose();
  }

  /**
   * Uses the current popup size, so the dialog must be sized before this runs; returns early while
   * the anchor is not showing, because getLocationOnScreen needs a showing component.
   */
  public void updateLocation()
  {
    boolean flag = SelectorItem.disabled;

    if (!flag && !anchor.isShowing())
    {
      return;
    }

    Point parentPos = anchor.getLocationOnScreen();
    Point comboPos = new Point();
    Window window = SwingUtilities.getWindowAncestor(anchor);

    // The monitor holding the anchor's window supplies the limits used to flip placements 1 and 3.
    Rectangle windowBounds = MonitorConfiguration.getInstance()
        .findMonitor(window.getBounds()).getScreenBounds();

    if (!flag) {
      switch (placement) {
        case 1:
          // below, moved above when it would leave the screen
          comboPos.x = parentPos.x;
          comboPos.y = parentPos.y + gap + anchor.getHeight();
          // Example: the anchor sits at y 500 and is 20 high, the gap is 2, the popup is 200 high
          // and the screen spans y 0 to 600. Placed below, the popup would span 522 to 722, past
          // 600, so it moves up to y 298.
          if (comboPos.y + getPopupHeight() >
              windowBounds.y + windowBounds.height) {
            comboPos.y = parentPos.y - gap - getPopupHeight();
          }
          break;
        // Side placements align the top edges and never check the screen edges.
        case 2:
          comboPos.y = parentPos.y;
          comboPos.x = parentPos.x + gap + anchor.getWidth();
          break;
        case 3:
          // above, moved below when it would leave the screen
          comboPos.x = parentPos.x;
          comboPos.y = parentPos.y - gap - getPopupHeight();
          if (comboPos.y < windowBounds.y) {
            comboPos.y = parentPos.y + gap + anchor.getHeight();
          }
          break;
        case 4:
          comboPos.y = parentPos.y;
          comboPos.x = parentPos.x - gap - getPopupWidth();
          break;
        default:
          break;
      }
    }

    setLocation(comboPos);
  }

  /**
   * JDialog calls this while it is being constructed, before this class's constructor body runs.
   * SelectorRootPane therefore receives the dialog while anchor, placement and gap are still
   * unset.
   */
  @Override
  protected JRootPane createRootPane()
  {
    return new SelectorRootPane(this);
  }
}
