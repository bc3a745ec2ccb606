/*
 * Keeps its own copy of the account codes, fills the source combo from it, and rebuilds the
 * destination combo from the same list whenever the source changes. Layout and focus work is
 * queued on the event thread. A source change queues a relayout that enables the destination combo
 * only when it has items. A destination choice queues the check box task and then the focus task,
 * in that order. The constructor runs onSourceSelected once, so the destinations are filled before
 * the panel shows.
 */
package jalrotor.portfolio;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 * Picks the accounts of a position transfer: the source account, a destination among the other
 * accounts, and whether all positions of the source are selected. Choosing a source refills the
 * destinations; choosing a destination moves the focus on.
 */
public class TransferPanel extends JPanel {
    /**
     * Copied from the constructor argument, so later changes to the caller's list do not reach the
     * combos.
     */
    private final List<String> accounts = new ArrayList<>();
    private final JComboBox<String> source = new JComboBox<>();
    private final JComboBox<String> destination = new JComboBox<>();
    private final JCheckBox selectAll = new JCheckBox(Language.get("Select_All_Positions"));

    public TransferPanel(List<String> accountCodes) {
        super(new FlowLayout(FlowLayout.LEFT));
        accounts.addAll(accountCodes);
        source.setModel(new DefaultComboBoxModel<>(accounts.toArray(new String[0])));
        add(new JLabel(Language.get("From")));
        add(source);
        add(new JLabel(Language.get("To")));
        add(destination);
        add(selectAll);
        source.addActionListener(new SourceSelectedListener(this));
        destination.addActionListener(new DestinationSelectedListener(this));
        onSourceSelected();
    }

    public String getSource() { return (String) source.getSelectedItem(); }
    public String getDestination() { return (String) destination.getSelectedItem(); }
    public boolean isSelectAll() { return selectAll.isSelected(); }

    /** The destinations are every account but the source. */
    public void onSourceSelected() {
        // Example: with accounts A, B and C and B chosen, the destinations are A and C. With an
        // empty list there is no source, so every account is kept, which is none.
        String from = getSource();
        DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>();
        for (String account : accounts)
            if (!account.equals(from))
                model.addElement(account);
        // A fresh model each time, so the old destination choice is lost and the first remaining
        // account becomes the selected one.
        destination.setModel(model);
        SwingUtilities.invokeLater(new SourceLayoutTask(this));
    }

    /** With a destination chosen, all positions are selected and the focus moves to the check box. */
    public void onDestinationSelected() {
        // A model emptied by a source change has no selection, so in that case nothing is queued.
        if (getDestination() == null)
            return;
        SwingUtilities.invokeLater(new SelectCheckboxTask(this));
        SwingUtilities.invokeLater(new FocusRunnable(this));
    }

    static JComponent getFocusComponent(TransferPanel panel) { return panel.selectAll; }
    static JCheckBox getSelectCheckBox(TransferPanel panel) { return panel.selectAll; }

    static void updateLayout(TransferPanel panel) {
        panel.destination.setEnabled(panel.destination.getItemCount() > 0);
        panel.revalidate();
        panel.repaint();
    }
}
