/*
 * Builds the horizontal toolbar of a spread builder window: the builder's contract field followed
 * by the shared combo-box spacers, on the toolbar background colour.
 */
package feature.spreadbuilder.ui;

import javax.swing.BoxLayout;

import veldaren.contract.ContractComboBox;
import veldaren.plaf.TabPaneUi;
import veldaren.plaf.ToolbarPanel;

import trader.tab.TabModel;

class ContractToolbar extends ToolbarPanel {
	final SpreadBuilderTab tab;

	public ContractToolbar(SpreadBuilderTab tab, TabModel tabModel) {
		this.tab = tab;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBackground(TabPaneUi.getToolbarBackground());
		// The field comes from the builder's own settings, so typing here edits the same contract
		// the builder uses.
		add(this.tab.getTabable().getSettings().getContractField());
		ContractComboBox.addSpacers(this);
	}
}
