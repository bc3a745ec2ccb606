/*
 * Copies the contracts of a ChoiceListModel into a single-selection list inside a scroll pane.
 * When the user settles on one, it records that contract as the given ComboModel's choice through
 * ComboModel.select.
 */
package veldaren;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import elrelin.ContractDefinition;

import jalrorio.ChoiceListModel;

/**
 * Lists the contracts of a ChoiceListModel (e.g. the options of a symbol); the one the user
 * selects becomes the combo's choice.
 */
class ChoicePanel extends JPanel {

    final ComboModel combo;
    private final JList<ContractDefinition> list;

    ChoicePanel(ComboModel combo, ChoiceListModel choices, int visibleRows) {
        super(new BorderLayout());
        this.combo = combo;
        DefaultListModel<ContractDefinition> model = new DefaultListModel<ContractDefinition>();
        // The contracts are copied once, so later changes to the ChoiceListModel do not show in
        // the list.
        for (int i = 0; i < choices.size(); i++) {
            model.addElement(choices.getContract(i));
        }
        list = new JList<ContractDefinition>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setVisibleRowCount(visibleRows);
        list.addListSelectionListener(e -> {
            // Waiting until the selection stops adjusting records one choice per user action. The
            // null check skips events where the selection is cleared.
            if (!e.getValueIsAdjusting() && list.getSelectedValue() != null) {
                ComboModel.select(this.combo, list.getSelectedValue());
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
    }
}
