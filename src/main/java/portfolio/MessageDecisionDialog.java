/*
 * Builds a modal yes/no dialog around a PortfolioMessageBox's title and message, with a
 * do-not-show-again check box. showDialog starts the optional timer and then blocks in setVisible
 * until the dialog is disposed by a button, the timer or the window closing; it then returns the
 * response field.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import ji18n.Language;

/**
 * Asks the portfolio question of a message box: accept or decline, optionally remembered so it is
 * not asked again. With a delay the dialog closes by itself after that many seconds, with no
 * response.
 */
class MessageDecisionDialog extends JDialog {
    private final PortfolioMessageBox box;
    private final JCheckBox remember = new JCheckBox(Language.get("Do_not_show_again"));
    private Timer timer;
    /**
     * Starts as NO_RESPONSE, so a timeout, which disposes without answering, returns that value.
     */
    private int response = PortfolioMessageBox.NO_RESPONSE;

    MessageDecisionDialog(JFrame owner, PortfolioMessageBox box, int delay) {
        super(owner, box.getTitle(), true);
        this.box = box;
        build(delay);
    }

    MessageDecisionDialog(JDialog owner, PortfolioMessageBox box, int delay) {
        super(owner, box.getTitle(), true);
        this.box = box;
        build(delay);
    }

    private void build(int delay) {
        // Disposal is what ends the modal setVisible call in showDialog, so every path ends in
        // dispose.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JButton accept = new JButton(Language.get("Yes"));
        JButton decline = new JButton(Language.get("No"));
        accept.addActionListener(e -> answer(PortfolioMessageBox.ACCEPT));
        decline.addActionListener(e -> answer(PortfolioMessageBox.DECLINE));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(remember);
        buttons.add(accept);
        buttons.add(decline);
        getContentPane().add(new JLabel(box.getMessage()), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new FrameCloseListener(this));
        if (delay > 0) {
            // The delay is in seconds and Timer takes milliseconds: a delay of 5 fires once after
            // 5000 ms.
            timer = new Timer(delay * 1000, e -> dispose());
            timer.setRepeats(false);
        }
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void answer(int answer) {
        response = answer;
        // The choice is remembered only for Yes; a ticked box with No returns DECLINE and stores
        // nothing.
        if (remember.isSelected() && answer == PortfolioMessageBox.ACCEPT) {
            box.remember(answer);
            // REMEMBER replaces ACCEPT as the result, so the caller can tell a remembered yes from
            // a plain one.
            response = PortfolioMessageBox.REMEMBER;
        }
        dispose();
    }

    /** Shows the dialog until the user answers or it times out; the answer, or NO_RESPONSE. */
    int showDialog() {
        if (timer != null)
            timer.start();
        setVisible(true);
        return response;
    }

    /** Closed by the window's close button: no response. */
    static void onClosing(MessageDecisionDialog dialog) {
        dialog.response = PortfolioMessageBox.NO_RESPONSE;
    }

    static void onClosed(MessageDecisionDialog dialog) {
        if (dialog.timer != null)
            dialog.timer.stop();
    }
}
