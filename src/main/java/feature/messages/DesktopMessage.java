/*
 * A numbered desktop message: its text is looked up by id, and it has a JOptionPane type, an
 * optional title and a mode, plus mutable state, namely the enabled flag and a remembered
 * response. confirm decides without showing anything when the message is off or an answer is
 * remembered; otherwise it builds a DesktopMessageWindow (MessageDialog unless a subclass
 * overrides the create methods) and counts a result of 0 as yes. MessageDialog writes the user's
 * checkbox choice back through setEnabled and remember. One MessageListener can be attached and is
 * called through dispatch.
 */
package feature.messages;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.ApplicationMode;

import ji18n.Language;

import trader.common.tag.Tag;

/**
 * A message or question the desktop shows the user, which the user can switch off ("don't show
 * again") or answer once for good (a remembered response).
 */
public class DesktopMessage {

  /** No remembered response. */
  public static final int NO_RESPONSE = -1;

  private final int id;
  private final int type;
  private final Tag title;
  private final ApplicationMode mode;
  /**
   * Starts true, so a new message is shown.
   */
  private boolean enabled = true;
  /**
   * Starts at NO_RESPONSE, so a new message asks the user.
   */
  private int response = NO_RESPONSE;
  private MessageListener listener;

  /**
   * @param type the JOptionPane message type (3 is a question)
   */
  public DesktopMessage(int id, int type, ApplicationMode mode) {
    this(id, type, null, mode);
  }

  public DesktopMessage(int id, int type, Tag title, ApplicationMode mode) {
    this.id = id;
    this.type = type;
    this.title = title;
    this.mode = mode;
  }

  public int getId() {
    return id;
  }

  public ApplicationMode getMode() {
    return mode;
  }

  /** The message text, with args put into its {0}, {1}.. places. */
  public String getMessage(String... args) {
    // Id 108, for example, reads the language entry Message_108.
    String text = Language.get("Message_" + id);
    for (int i = 0; args != null && i < args.length; i++) {
      // Each {i} is replaced literally: "Close {0}?" with args "Chart" becomes "Close Chart?";
      // null args change nothing, and places without an arg stay as written.
      text = text.replace("{" + i + "}", args[i]);
    }
    return text;
  }

  public String getTitle() {
    return title == null ? "" : title.getText();
  }

  /** The JOptionPane type of the message: 0 error, 1 information, 2 warning, 3 question. */
  public int getDialogType() {
    return type;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /** Switched off by the user ("don't show again") or by the program. */
  public boolean isMuted() {
    return !enabled;
  }

  /** Switches the message off; the reason is logged. */
  public void mute(String... reason) {
    enabled = false;
    // mute("user", "click") on message 105 logs "Message 105 muted: user click"; a null reason
    // logs no suffix.
    jutils.ArrayUtils.log("Message " + id + " muted" + (reason == null ? "" : ": " + String.join(" ", reason)));
  }

  /** Shown only while enabled. */
  public boolean isActive() {
    return enabled;
  }

  public boolean isRemembered() {
    return response != NO_RESPONSE;
  }

  public int storedResponse() {
    return response;
  }

  public void remember(int response) {
    this.response = response;
  }

  /**
   * Asks the user; true when the answer is yes. A message switched off is not shown and counts as
   * yes; a remembered answer is used without asking.
   */
  public boolean confirm(Window parent, String... args) {
    if (!isActive()) {
      // A message that is off counts as yes, so callers go on as if the user agreed.
      return true;
    }
    if (isRemembered()) {
      // Only a stored 0 means yes; MessageDialog stores 1 for a No with the box checked, so later
      // calls return false without asking.
      return response == 0;
    }
    return showMessage(parent, getMessage(args)) == 0;
  }

  public boolean show(Window parent) {
    // No args are passed, so placeholders in the text stay unfilled.
    return confirm(parent);
  }

  private int showMessage(Window parent, String text) {
    // A JDialog parent owns a dialog window, a JFrame parent owns a frame window, and any other
    // Window or null gives a frame window with no owner.
    DesktopMessageWindow window = parent instanceof JDialog ? createDialogWindow((JDialog) parent, this, text)
        : createFrameWindow(parent instanceof JFrame ? (JFrame) parent : null, this, text);
    return window.showMessage();
  }

  /**
   * Subclasses override the two create methods to supply another window, such as the portfolio's
   * message box.
   */
  protected DesktopMessageWindow createFrameWindow(JFrame parent, DesktopMessage source, String text) {
    return new MessageDialog(parent, source, text);
  }

  protected DesktopMessageWindow createDialogWindow(JDialog parent, DesktopMessage source, String text) {
    return new MessageDialog(parent, source, text);
  }

  public void setListener(MessageListener listener) {
    this.listener = listener;
  }

  /** Tells the listener set now that this message goes to the window. */
  public void dispatch(Window window) {
    // Does nothing without a listener; setListener replaces the one listener rather than adding
    // another.
    if (listener != null) {
      listener.onMessage(this, window);
    }
  }
}
