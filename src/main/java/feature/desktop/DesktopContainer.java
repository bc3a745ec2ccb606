/*
 * A JFrame for one desktop window, holding what it wraps (a page, a desktop frame or a component,
 * each possibly null) and flags for activity, adjusting, pending validation, closing and closed.
 * The constructor registers a MainWindowListener for both window and window-state events and a
 * DesktopWindowListener. The static helpers take the container as an argument so other classes of
 * the package can read and set its private state.
 */
package feature.desktop;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.PageTableModel;

import ji18n.Language;

import jutils.ArrayUtils;

/**
 * A top-level window of the desktop: the primary desktop window, or a window that wraps one page
 * (or one desktop frame) taken off the desktop. It remembers its previous bounds to tell real
 * moves from repeats, and whether it is closing or closed.
 */
public class DesktopContainer extends JFrame {

  /** Debug switches the desktop classes read; off in normal runs. */
  public static boolean altFlow;
  public static boolean flowFlag;

  /**
   * True only for the primary desktop window; it decides isPrimary, isStandalone and whether
   * closing asks for confirmation.
   */
  private final boolean primary;
  private final PageTableModel page;
  private final DesktopFrame frame;
  private final Component wrapped;
  private final DesktopStates stateRegistry;
  /**
   * Bounds last stored through setPreviousBounds; null until then, and boundsUnchanged treats null
   * as a change.
   */
  private Rectangle previousBounds;
  private boolean active;
  private boolean adjusting;
  private boolean validationPending;
  private boolean closing;
  private boolean closed;
  /**
   * Extended state seen at the last updateWindowState call; it starts as NORMAL, so the first call
   * never flags validation.
   */
  private int lastState = Frame.NORMAL;
  private trader.tab.SecondaryWindow secondaryWindow;

  /**
   * @param page the page the window hosts; null for none
   * @param frame the desktop frame it wraps; null for none
   * @param wrapped the component shown in place of a frame; null for none
   */
  public DesktopContainer(String title, boolean primary, PageTableModel page, DesktopFrame frame, Component wrapped,
                          DesktopStates stateRegistry) {
    super(title);
    this.primary = primary;
    this.page = page;
    this.frame = frame;
    this.wrapped = wrapped;
    this.stateRegistry = stateRegistry;
    // One listener object takes both ordinary window events and state changes such as maximize,
    // minimize and restore.
    MainWindowListener mainListener = new MainWindowListener(this);
    addWindowListener(mainListener);
    addWindowStateListener(mainListener);
    addWindowListener(new DesktopWindowListener(this));
  }

  static ClientApp getApp() {
    return ClientApp.getInstance();
  }

  public boolean isPrimary() {
    return primary;
  }

  /** A window of its own, not part of the primary desktop. */
  public boolean isStandalone() {
    // Any window that is not primary counts as standalone, whether it hosts a page, a frame or
    // neither.
    return !primary;
  }

  public boolean isPageHost() {
    return page != null;
  }

  public PageTableModel getPage() {
    return page;
  }

  public DesktopFrame getFrame() {
    return frame;
  }

  public boolean isWrapped() {
    return wrapped != null;
  }

  public Component getWrappedComponent() {
    return wrapped;
  }

  /** A window shown beside this one (for example a detached tool window); null for none. */
  public trader.tab.SecondaryWindow getSecondaryWindow() {
    return secondaryWindow;
  }

  public boolean hasSecondaryWindow() {
    return secondaryWindow != null;
  }

  public void setSecondaryWindow(trader.tab.SecondaryWindow window) {
    secondaryWindow = window;
  }

  public DesktopStates getStateRegistry() {
    return stateRegistry;
  }

  /** Asks before the primary window closes; other windows close without asking. */
  public boolean confirmClose() {
    // Short-circuit: a non-primary window returns true without showing the dialog; the primary
    // returns the user's answer.
    return !primary || ArrayUtils.confirm(this, Language.get("Confirm_exit"));
  }

  /**
   * @param force close even while closing is suppressed
   * @param code the close code of the event that asked (0 when none)
   */
  public void requestClose(boolean force, int code) {
    // Skips when already closed, or when a close is under way and the request is neither forced
    // nor code 0. E.g. closing set, force false, code 3: returns; the same with code 0 or with
    // force true disposes again.
    if (closed || (closing && !force && code != 0)) {
      return;
    }
    // Set before dispose, so later requests with a nonzero code and no force are ignored.
    closing = true;
    dispose();
  }

  public void onClosed() {
    active = false;
  }

  public void onMinimized() {
    active = false;
  }

  public void onRestored() {
    active = true;
  }

  public void onActivated() {
    active = true;
    if (frame != null) {
      // Activation of the outer window also updates the wrapped frame's selection; windows without
      // a frame skip this.
      frame.updateSelection(true, false);
    }
  }

  public void onOpened() {
    active = true;
  }

  static boolean boundsUnchanged(DesktopContainer container, Rectangle bounds, Rectangle previous) {
    // Null previous bounds always count as changed; Rectangle.equals compares both position and
    // size.
    return previous != null && previous.equals(bounds);
  }

  static Rectangle getPreviousBounds(DesktopContainer container) {
    return container.previousBounds;
  }

  static void setPreviousBounds(DesktopContainer container, Rectangle bounds) {
    container.previousBounds = bounds;
  }

  static boolean isSuppressingClose(DesktopContainer container) {
    return container.closed;
  }

  static void markClosing(DesktopContainer container) {
    container.closing = true;
  }

  static void setActiveState(DesktopContainer container, boolean active) {
    container.active = active;
  }

  static void setAdjusting(DesktopContainer container, boolean adjusting) {
    container.adjusting = adjusting;
  }

  static void setClosed(DesktopContainer container, boolean closed) {
    container.closed = closed;
  }

  static void setValidationPending(DesktopContainer container, boolean pending) {
    container.validationPending = pending;
  }

  /** Notes the new window state; leaving the maximized state checks the bounds again. */
  static void updateWindowState(DesktopContainer container) {
    int state = container.getExtendedState();
    // E.g. MAXIMIZED_BOTH followed by NORMAL sets validationPending, while NORMAL followed by
    // MAXIMIZED_BOTH only records the new state; the flag is set here but cleared only through
    // setValidationPending.
    if (container.lastState == Frame.MAXIMIZED_BOTH && state != Frame.MAXIMIZED_BOTH) {
      container.validationPending = true;
    }
    container.lastState = state;
  }
}
