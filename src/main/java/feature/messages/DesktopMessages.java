package feature.messages;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;

import portfolio.PortfolioMessageBox;

/**
 * The desktop's messages; each id also names its text ("Message_" + id in the language files).
 */
public class DesktopMessages {

  /** Asks before a window joins another window group. */
  public static final DesktopMessage WINDOW_GROUP_CHANGE = new DesktopMessage(101, JOptionPane.QUESTION_MESSAGE, ApplicationMode.TRADING);
  /** Explains the time and sales column modes. */
  public static final DesktopMessage TAPE_COLUMN_MODE = new DesktopMessage(102, JOptionPane.INFORMATION_MESSAGE, ApplicationMode.TRADING);
  /** Offers to resize the time and sales window to its columns. */
  public static final DesktopMessage TAPE_RESIZE = new DesktopMessage(103, JOptionPane.QUESTION_MESSAGE, ApplicationMode.TRADING);
  /** The portfolio's accept/decline question, whose answer can be remembered. */
  public static final DesktopMessage portfolioDecision = PortfolioMessageBox.create(104);
}
