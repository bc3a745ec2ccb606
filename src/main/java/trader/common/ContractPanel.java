/*
 * Shows a contract's display name in a single label that fills a border layout. It also keeps the
 * window context it was made for. setContract is the only place the label text changes, and the
 * constructor uses it too.
 */
package trader.common;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

/** A panel naming a contract, shown in a window (its context). */
public class ContractPanel extends JPanel {
    private final PanelContext context;
    private final JLabel label = new JLabel();
    private Contract2 contract;

    public ContractPanel(PanelContext context, Contract2 contract, boolean focus) {
        super(new BorderLayout());
        this.context = context;
        add(label, BorderLayout.CENTER);
        setContract(contract);
        // Whether the panel can take keyboard focus comes from the caller.
        setFocusable(focus);
    }

    public PanelContext getContext() { return context; }

    public Contract2 getContract() { return contract; }

    public void setContract(Contract2 contract) {
        this.contract = contract;
        // A null contract shows an empty label, not the text "null".
        label.setText(contract == null ? "" : contract.getDisplayName());
    }
}
