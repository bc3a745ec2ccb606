/*
 * Lists a chooser's contracts in one drop-down and passes each pick on to the target through
 * ComboSelectionListener. onSelection does the passing and skips a null selection.
 */
package jalrorio;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import elrelin.ContractDefinition;

/** A choice of one contract among a chooser's contracts; the picked one goes to the target. */
class LegSelectionPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JComboBox<ContractDefinition> m_box = new JComboBox<ContractDefinition>();
	private final SelectionTarget m_target;

	LegSelectionPanel(ChoiceListModel choices, SelectionTarget target) {
		super(new FlowLayout(FlowLayout.LEFT));
		m_target = target;
		for (int i = 0; i < choices.size(); i++) {
			m_box.addItem(choices.getContract(i));
		}
		// With no selection at the start, even picking the first contract is a change that fires
		// the listener. The listener is added after the box is filled, so filling fires nothing to
		// it.
		m_box.setSelectedIndex(-1);
		m_box.addActionListener(new ComboSelectionListener(this, target));
		add(m_box);
	}

	static void onSelection(LegSelectionPanel panel, ActionEvent event) {
		ContractDefinition leg = (ContractDefinition) panel.m_box.getSelectedItem();
		// At index -1 the box has no selected item, so getSelectedItem can be null; that case is
		// skipped.
		if (leg != null) {
			panel.m_target.select(leg);
		}
	}
}
