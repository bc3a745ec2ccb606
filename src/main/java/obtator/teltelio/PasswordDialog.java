/*
 * Modal login prompt: showDialog() blocks in setVisible until a PasswordDialogButton calls
 * close(), which stores the result before hiding, so showDialog then returns it. Both field
 * documents share one listener, and updateState() keeps OK enabled only while both fields hold
 * input.
 */
package obtator.teltelio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import obtator.jclient.login.LoginInfo;

/**
 * Asks for the user name and password. OK is enabled while both are filled in; Enter presses it.
 */
public class PasswordDialog extends JDialog {

    private final JTextField m_user = new JTextField(16);
    private final JPasswordField m_password = new JPasswordField(16);
    private final JButton m_ok = new JButton("OK");
    private final JButton m_cancel = new JButton("Cancel");
    /**
     * Stays null unless OK closes the dialog; closing from the title bar hides it and leaves null,
     * which reads as cancelled.
     */
    private LoginInfo m_result;

    public PasswordDialog(Window parent, String title, String userName) {
        super(parent, title, ModalityType.APPLICATION_MODAL);
        // A null user name shows as an empty field.
        m_user.setText(userName == null ? "" : userName);
        JPanel fields = new JPanel(new GridLayout(2, 2, 6, 6));
        fields.add(new JLabel("Username"));
        fields.add(m_user);
        fields.add(new JLabel("Password"));
        fields.add(m_password);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_ok);
        buttons.add(m_cancel);
        JPanel content = new JPanel(new BorderLayout(8, 8));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(fields, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);

        DocumentChangeListener listener = new DocumentChangeListener(this);
        m_user.getDocument().addDocumentListener(listener);
        m_password.getDocument().addDocumentListener(listener);
        m_ok.addAncestorListener(new DefaultButtonListener());
        m_ok.addActionListener(new PasswordDialogButton(this, true));
        m_cancel.addActionListener(new PasswordDialogButton(this, false));
        // Sets OK's first state: with a given name but no password it starts disabled.
        updateState(this);
        pack();
        setLocationRelativeTo(parent);
    }

    /** Shows the dialog and waits; the login entered, or null when cancelled. */
    public LoginInfo showDialog() {
        setVisible(true);
        return m_result;
    }

    /** Enables OK while both user name and password are filled in. */
    static void updateState(PasswordDialog dialog) {
        // A name of only spaces counts as empty; the password is not trimmed.
        dialog.m_ok.setEnabled(!dialog.m_user.getText().trim().isEmpty() && dialog.m_password.getPassword().length > 0);
    }

    void close(boolean ok) {
        // The result must be set before setVisible(false) releases showDialog; the password is
        // copied into a String.
        m_result = ok ? new LoginInfo(m_user.getText().trim(), new String(m_password.getPassword())) : null;
        setVisible(false);
        dispose();
    }
}
