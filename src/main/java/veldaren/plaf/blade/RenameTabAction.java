/*
 * Menu action for one tab: it offers the tab's current label for editing in an input dialog over
 * the main window and passes the result to the group's tab bar. An empty result shows an error
 * instead, and the old name stays.
 */
package veldaren.plaf.blade;

import java.awt.event.ActionEvent;

import jclient.ClientApp2;

import jutils.ArrayUtils;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.common.document.DocumentUtils;

/**
 * Renames a tab.
 */
class RenameTabAction extends Action2 {

    final int tabIndex;
    final TabGroup tabGroup;

    RenameTabAction(TabGroup tabGroup, ActionGroup ag, int tabIndex) {
        super(ag);
        this.tabGroup = tabGroup;
        this.tabIndex = tabIndex;
    }

    @Override
    public void performAction(ActionEvent e) {
    	// tabIndex counts over all tabs, but the group's button list begins at the group's first
    	// tab, so the start index is subtracted; tab 7 in a group starting at 5 is button 2.
    	TabButton button = tabGroup.getButtons().get(tabIndex -
                TabGroup.getStartIndex(tabGroup));
        String name = button.getLabel().getText();
        String title = LabelKeys.TAB_NAME.getText() + ":";

        name = ArrayUtils.showInputDialog(ClientApp2.getMainWindow(), title, name, DocumentUtils.createLimitedDocument(18, false));

        if (ArrayUtils.isEmpty(name)) {
            ArrayUtils.showError(ClientApp2.getMainWindow(),LabelKeys.INVALID_NAME.getText()); 
            return;
        }

        TabGroup.getTabBar(tabGroup).renameTab(tabIndex, name);
    }
}
