package feature.messages;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;

/**
 * The message about pending advisor (allocation) changes: while it is on, pending changes are
 * taken up and shown to the user.
 */
public class MessageCenter {

  public static final DesktopMessage INSTANCE = new DesktopMessage(105, JOptionPane.INFORMATION_MESSAGE, ApplicationMode.TRADING);
}
