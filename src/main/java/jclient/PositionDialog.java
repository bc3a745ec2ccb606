/*
 * Builds a modeless dialog of label and value pairs in a two-column grid. The position id and
 * description always appear; the conid appears when a contract key is given, and size, average
 * cost and mark price follow when the IB portfolio holds a position for that conid.
 */
package jclient;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ia.ContractKey;

import ji18n.Language;

/**
 * Shows one position of the portfolio: its position id, contract, and the size, average cost
 * and market price the account holds for it.
 */
public class PositionDialog extends JDialog {
    // guess: the fourth argument (null at the only caller) is not used
    public PositionDialog(Component owner, int positionId, ContractKey contract, Object unused, String description) {
        // A Window owner is used directly, and any other component is resolved to its enclosing
        // window. The description is also the title.
        super(owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner), description, ModalityType.MODELESS);
        // Zero rows lets the grid grow by one row per pair of cells, with gaps of 6 across and 2
        // down.
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 2));
        add(panel, Language.get("Position_Id"), String.valueOf(positionId));
        add(panel, Language.get("Description"), description);
        if (contract != null) {
            add(panel, Language.get("Conid"), String.valueOf(contract.getConid()));
            // Only the IB portfolio is searched; with no matching position the three number rows
            // are left out.
            app.risk.DebugFlags position = jalrotor.PortfolioType.IB.portfolio().findPosition(contract.getConid());
            if (position != null) {
                add(panel, Language.get("Position"), String.valueOf(position.getSize()));
                add(panel, Language.get("Avg_Cost"), String.valueOf(position.getAvgCost()));
                add(panel, Language.get("Market_Price"), String.valueOf(position.getMarkPrice()));
            }
        }
        setContentPane(panel);
        // Packing after all rows are added fits the size to them, and packing before positioning
        // centres the dialog at its final size.
        pack();
        setLocationRelativeTo(getOwner());
    }

    private static void add(JPanel panel, String label, String value) {
        panel.add(new JLabel(label));
        // A null value shows as an empty label, so every pair still fills both grid cells.
        panel.add(new JLabel(value == null ? "" : value));
    }
}
