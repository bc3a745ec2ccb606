/*
 * Builds a tab's chain controls over the tab's controller and the contract combo box on its tool
 * bar.
 */
package feature.optionchain.ui;

/** The tool bar of an option chain tab: its controls over the tab's contract entry. */
class OptionChainToolbar extends OptionChainControls {
    OptionChainToolbar(OptionChainTabPanel tab) {
        super(tab.getController(), OptionChainTabPanel.getToolbar(tab).getContractDb());
    }
}
