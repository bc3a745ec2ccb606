/*
 * Enum wrapping DesktopMessages, so each question keeps its muted and remembered state for the
 * session; confirm hands off to DesktopMessage.confirm over ClientApp.activeWindow.
 */
package feature.messages;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;
import jclient.ClientApp;

/** Yes/no questions the user can mute (DesktopMessages), asked over the active window. */
public enum MessageBoxes {
  /** Closing a window whose contracts still have working orders. */
  CLOSE_WITH_ORDERS(new DesktopMessage(108, JOptionPane.QUESTION_MESSAGE, ApplicationMode.TRADING));

  private final DesktopMessage message;

  MessageBoxes(DesktopMessage message) {
    this.message = message;
  }

  public DesktopMessage getMessage() {
    return message;
  }

  public boolean confirm() {
    // No args are passed, so the text's placeholders stay as written.
    return message.confirm(ClientApp.activeWindow());
  }
}
