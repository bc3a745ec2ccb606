/*
 * Closes the dialog on press, with its result for OK and null for Cancel, as chosen when the
 * listener is made.
 */
package obtator.teltelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OK or Cancel button of the password dialog.
 */
class PasswordDialogButton implements ActionListener {

    private final PasswordDialog m_dialog;
    private final boolean m_ok;

    PasswordDialogButton(PasswordDialog dialog, boolean ok) {
        m_dialog = dialog;
        m_ok = ok;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        m_dialog.close(m_ok);
    }
}
