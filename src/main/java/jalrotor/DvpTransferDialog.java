/*
 * Builds a modal form holding the contract, a target account field and a quantity spinner capped
 * at the absolute position, then reacts to the option pane's value. OK runs send, which checks the
 * input, picks the delivering account and registers the transfer with the trading session's model
 * manager before sending it. Both buttons dispose the dialog. A refused transfer comes back
 * through onAnswer, which shows the server's error text on the Swing event thread.
 */
package jalrotor;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract;
import jclient.Contract2;

import jfix.DimensionTransfer;
import jfix.TradeSide;

import ji18n.Language;

/**
 * Delivers a position (or part of it) to another account, free of payment: the account to
 * deliver to and the quantity (at most the position) are asked, then an asset transfer and its
 * end marker go to the server.
 */
public class DvpTransferDialog extends JDialog {
    private final Contract m_contract;
    private final JTextField m_toAccount = new JTextField(12);
    private final JSpinner m_quantity;

    public DvpTransferDialog(Window owner, Contract contract, double position) {
        super(owner, Language.get("DVP_Transfer"), ModalityType.APPLICATION_MODAL);
        m_contract = contract;
        // Short positions are negative, so the absolute value bounds the spinner. Example: a
        // position of -300 allows 0 to 300, starting at 300, in steps of 1.
        double max = Math.abs(position);
        m_quantity = new JSpinner(new SpinnerNumberModel(max, 0, max, 1));
        JPanel form = new JPanel(new GridLayout(3, 2, 4, 4));
        form.add(new JLabel(Language.get("Contract")));
        form.add(new JLabel(contract.getDisplayName()));
        form.add(new JLabel(Language.get("To_Account")));
        form.add(m_toAccount);
        form.add(new JLabel(Language.get("Quantity")));
        form.add(m_quantity);
        JOptionPane pane = new JOptionPane(form, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        // The pane's value changes once a button is pressed; OK arrives as an Integer object, so
        // it is compared with equals.
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
            if (Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue())) {
                send();
            }
            dispose();
        });
        setContentPane(pane);
        pack();
        setLocationRelativeTo(owner);
    }

    private void send() {
        String to = m_toAccount.getText().trim();
        try {
            m_quantity.commitEdit(); // the quantity typed, when OK is pressed with the field still being edited
        } catch (java.text.ParseException e) {
            // not a number: the last valid value stays, as when the field loses its focus
        }
        double quantity = ((Number) m_quantity.getValue()).doubleValue();
        // A blank account or a zero quantity sends nothing, though the dialog still closes. A
        // position of zero always ends here, because the spinner's range is then 0 to 0.
        if (to.isEmpty() || quantity <= 0) {
            return;
        }
        ClientApp app = ClientApp.getInstance();
        // the account holding the position (as the position adjustment), else the current one
        app.risk.DebugFlags held = PortfolioType.IB.portfolio().findPosition(m_contract.conid());
        String account = held != null && held.getAccountCode() != null ? held.getAccountCode() : app.currentAccount();
        // guess: a delivery is the asset leaving the account, so a sell side at no price
        DimensionTransfer transfer = new DimensionTransfer(account, to, account, (Contract2) m_contract, quantity, 0, TradeSide.SELL, 1);
        // the answer names the transfer's id; a refused one (its text) is shown, a booked one moves the position
        if (app.tradingSession().modelManager().registerRequest(transfer, DvpTransferDialog::onAnswer)) {
            // Only a request the model manager registered is sent, and what goes out is a new
            // DimensionTransfer built from the registered one.
            app.send(new DimensionTransfer(transfer));
        }
    }

    private static void onAnswer(jfix.DimensionResponse response) {
        // Only a failed answer is shown. The warning is queued with invokeLater because Swing
        // dialogs belong on the event thread.
        if (!response.isOk()) {
            SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(ClientApp.getMainFrame(), response.getError(),
                    Language.get("DVP_Transfer"), JOptionPane.WARNING_MESSAGE));
        }
    }
}
