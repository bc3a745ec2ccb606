/*
 * Menu action that builds a one-line summary of the window its source currently yields and shows
 * it as a message in that same window.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.action.ActionSource;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * The info item of the trading menu: tells the pages of the window the menu acts on, the
 * selected one first.
 */
class SlotInfo extends Action2 {
    final ActionSource<? extends TabModel> tab;

    SlotInfo(ActionGroup group, ActionSource<? extends TabModel> tab) {
        super(group);
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TabModel window = tab.get();
        // No window, nothing to report.
        if (window == null) {
            return;
        }
        // guess: no file says what the window's info shows; the pages it holds are what it has
        TabPanel selected = window.getSelectedTab();
        StringBuilder text = new StringBuilder(window.getTitle());
        // Example: a window titled Orders with 3 tabs and Blotter selected gives "Orders: 3 <page
        // label>, Blotter"; with no selected tab the part after the comma is left out.
        text.append(": ").append(window.getTabCount()).append(" ").append(LabelKeys.PAGE.getText());
        if (selected != null) {
            text.append(", ").append(selected.getTitle());
        }
        window.showMessage(text.toString());
    }
}
