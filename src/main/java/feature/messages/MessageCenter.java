/*
 * Holds two shared DesktopMessages and a singleton whose refresh passes the messages that are on
 * to their listeners again, over the main frame.
 */
package feature.messages;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;

/**
 * The messages of the message center: INSTANCE about pending advisor (allocation) changes (while
 * it is on, pending changes are taken up and shown to the user), ORDER_DEFAULTS about changed
 * order defaults.
 */
public class MessageCenter {

  /**
   * Id 105, so its text comes from Message_105 and it can be muted like any DesktopMessage.
   */
  public static final DesktopMessage INSTANCE = new DesktopMessage(105, JOptionPane.INFORMATION_MESSAGE, ApplicationMode.TRADING);
  /** Tells that order defaults were changed; muted once the user confirmed the change. */
  public static final DesktopMessage ORDER_DEFAULTS = new DesktopMessage(106, JOptionPane.INFORMATION_MESSAGE, ApplicationMode.TRADING);

  /** The one message center. */
  public static final MessageCenter instance = new MessageCenter();

  /** Hands the center's messages that are on to their listeners again, over the main window. */
  public void refresh() {
    java.awt.Window window = jclient.ClientApp.mainFrame();
    // Fixed order: INSTANCE is dispatched before ORDER_DEFAULTS, so listeners hear them in that
    // order.
    for (DesktopMessage message : new DesktopMessage[] {INSTANCE, ORDER_DEFAULTS}) {
      // Muted messages are skipped; a message with no listener is passed over inside dispatch.
      if (message.isActive()) {
        message.dispatch(window);
      }
    }
  }
}
