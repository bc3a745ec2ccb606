/*
 * Menu action tied to one tab of a TabGroup: it asks for confirmation in a dialog over the main
 * window, and closes the tab through the group's tab bar only on a true answer.
 */
package veldaren.plaf.blade;

import java.awt.event.ActionEvent;

import jclient.ClientApp2;

import jutils.ArrayUtils;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Closes the tab with the specified index after confirmation.
 */
class CloseTabAction extends Action2 {

    final int tabIndex;
    final TabGroup tabGroup;

    CloseTabAction(TabGroup tabGroup, ActionGroup ag, int tabIndex) {
        super(ag);
        this.tabGroup = tabGroup;
        this.tabIndex = tabIndex;
    }

    @Override
    public void performAction(ActionEvent e) {
    	// A declined dialog returns before the tab bar is touched.
    	if (!ArrayUtils.showConfirmDialog(ClientApp2.getMainWindow(),LabelKeys.CLOSE_TAB_QUESTION.getText())) {
            return;
        }

        TabGroup.getTabBar(tabGroup).closeTab(tabIndex);
    }
}
