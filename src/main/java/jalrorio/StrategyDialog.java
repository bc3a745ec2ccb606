/*
 * Lays out a strategy drop-down above the given panel in a dialog with no owner, sized by pack.
 * StrategyComboListener receives the dialog, whose package-visible strategyBox and comboPanel
 * fields it can read.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import ji18n.Language;

/** A dialog choosing the combo strategy of a combo panel by name from the list of its key. */
class StrategyDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	final JComboBox<String> strategyBox = new JComboBox<String>();
	final ComboPanel comboPanel;

	StrategyDialog(ComboPanel panel) {
		super((java.awt.Frame) null, Language.translate("Strategy"));
		comboPanel = panel;
		ArrayList<?> types = ComboDefinitions.getTypesFor(panel.getComboKey());
		// A null type list leaves the box empty.
		for (int i = 0; types != null && i < types.size(); i++) {
			strategyBox.addItem(((ComboDefinition) types.get(i)).getName());
		}
		// Added after filling, so the items added above fire nothing to it.
		strategyBox.addActionListener(new StrategyComboListener(this));
		getContentPane().add(strategyBox, BorderLayout.NORTH);
		getContentPane().add(panel, BorderLayout.CENTER);
		pack();
	}
}
