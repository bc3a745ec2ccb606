/*
 * Modal form built and shown in the constructor: size is prefilled from the position and average
 * cost starts blank; on OK both are parsed and sent as one PositionAdjustRequest through the
 * client singleton.
 */
package jclient.currency;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ia.Position;

import jclient.ClientApp;

import jfix.PositionAdjustRequest;

import ji18n.Language;

/**
 * Asks the new size and average cost of a position and sends the adjustment for the position's
 * account; opens on creation.
 */
public class AdjustPositionDialog {
    public AdjustPositionDialog(Component owner, Position position) {
        if (position == null) {
            // A null position shows no dialog at all.
            return;
        }
        JTextField size = new JTextField(String.valueOf(position.size()), 10);
        JTextField cost = new JTextField(10);
        JPanel form = new JPanel(new GridLayout(2, 2, 4, 4));
        form.add(new JLabel(Language.get("Position")));
        form.add(size);
        form.add(new JLabel(Language.get("Avg_Cost")));
        form.add(cost);
        // showConfirmDialog blocks until the user answers, so the constructor returns only after
        // the request is sent or dropped; cancel or closing the dialog sends nothing.
        if (JOptionPane.showConfirmDialog(owner, form, Language.get("Adjust_Position"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        try {
            // A position without an account spec is adjusted in the client's current account.
            String account = position.accountSpec() == null ? ClientApp.getInstance().currentAccount() : position.accountSpec().getAccount();
            ClientApp.getInstance().send(new PositionAdjustRequest(account, position.conid(),
                    Double.parseDouble(size.getText().trim()), Double.parseDouble(cost.getText().trim())));
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(owner, Language.get("Invalid_number"));
        }
    }
}
