/*
 * Forwards each button press of a question to its panel's handleAction.
 */
package veldaren.question;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the presses of a question's buttons to its panel.
 */
class QuestionButtonListener implements ActionListener {
    final QuestionPanel owner;

    /**
     * The second argument is not used.
     */
    QuestionButtonListener(QuestionPanel owner, Object unused) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.handleAction(e);
    }
}
