/*
 * Shows a modal OK/Cancel question naming the contract. When the user answers, the dialog records
 * whether OK was chosen, closes, and queues an OrderSubmitTask that reads the answer through
 * isCancelled.
 */
package feature.greekportfolio;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.OrderCreator;

import ji18n.Language;

/**
 * Asks to confirm an order of the greek portfolio; once closed, the order goes out unless the
 * dialog was cancelled (OrderSubmitTask).
 */
public class OrderDialog extends JDialog {
    /**
     * Starts true, so a dialog that records no answer reports cancelled.
     */
    private boolean cancelled = true;

    public OrderDialog(Window owner, OrderCreator creator, Contract2 contract) {
        super(owner, Language.get("Transmit_Order"), ModalityType.APPLICATION_MODAL);
        JOptionPane pane = new JOptionPane(contract.getDescription(), JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
            // Only a value equal to OK_OPTION counts as confirmed; Cancel or any other value
            // leaves it cancelled.
            cancelled = !Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue());
            dispose();
            SwingUtilities.invokeLater(new OrderSubmitTask(this, creator, contract));
        });
        setContentPane(pane);
        pack();
        setLocationRelativeTo(owner);
    }

    static boolean isCancelled(OrderDialog dialog) {
        return dialog.cancelled;
    }
}
