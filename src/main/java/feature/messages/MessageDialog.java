/*
 * Swing dialog that implements DesktopMessageWindow: showMessage builds the content, a spacer and
 * a button row holding the "don't show again" box, then shows the dialog modally, so the call
 * blocks until Yes or No closes it through finish and result is read after setVisible returns.
 * Protected hooks for labels, modality, content, spacer and the two button actions let subclasses
 * change the look without touching the flow. finish writes the checkbox choice into the
 * DesktopMessage.
 */
package feature.messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

/**
 * The dialog of a desktop message: its text, Yes and No buttons and a "don't show again" box
 * that switches the message off. showMessage returns 0 for yes, 1 for no or closing.
 */
public class MessageDialog extends JDialog implements DesktopMessageWindow {

  private final DesktopMessage message;
  private final String text;
  private final JCheckBox dontShow = new JCheckBox(Language.get("Dont_show_again"));
  /**
   * Starts at 1, so closing the window without a button (finish never runs) answers no.
   */
  private int result = 1;

  public MessageDialog(Dialog owner, DesktopMessage message, String text) {
    super(owner);
    this.message = message;
    this.text = text;
  }

  public MessageDialog(JFrame owner, DesktopMessage message, String text) {
    super(owner);
    this.message = message;
    this.text = text;
  }

  protected Tag getYesTag() {
    return Tags.YES_LABEL;
  }

  protected Tag getNoTag() {
    return Tags.NO_LABEL;
  }

  protected boolean isModalDialog() {
    return true;
  }

  protected JComponent createContent() {
    return new JLabel(text);
  }

  protected Component createSpacer() {
    return Box.createVerticalStrut(10);
  }

  protected void onYes() {
    finish(0);
  }

  protected void onNo() {
    finish(1);
  }

  /** Closes the dialog with the answer; a checked "don't show again" switches the message off after a yes and remembers a no. */
  protected void finish(int answer) {
    result = answer;
    // A checked Yes turns the message off, so DesktopMessage.confirm later returns true unseen; a
    // checked No stores 1, so confirm later returns false unseen.
    if (dontShow.isSelected() && answer == 0) {
      message.setEnabled(false);
    } else if (dontShow.isSelected()) {
      message.remember(answer);
    }
    dispose();
  }

  @Override
  public int showMessage() {
    setTitle(message.getTitle());
    // If a subclass returns false here, setVisible returns at once and showMessage gives back 1
    // before the user answers.
    setModal(isModalDialog());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton yes = new JButton(getYesTag().getText());
    yes.addActionListener(e -> onYes());
    JButton no = new JButton(getNoTag().getText());
    no.addActionListener(e -> onNo());
    buttons.add(dontShow);
    buttons.add(yes);
    buttons.add(no);
    getContentPane().add(createContent(), BorderLayout.CENTER);
    getContentPane().add(createSpacer(), BorderLayout.NORTH);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
    // Centered on the owner, or on the screen when there is no owner.
    setLocationRelativeTo(getOwner());
    setVisible(true);
    // With a modal dialog this runs only after finish has set result and disposed the dialog.
    return result;
  }
}
