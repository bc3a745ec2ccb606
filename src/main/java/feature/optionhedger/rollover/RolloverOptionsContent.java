/*
 * Reopens a saved rollover window at start-up. restore opens the hedger's rollover tab with an
 * empty selection and then fetches that tab. It hides the tab, has the app's window restorer place
 * it from its saved settings, and finally points those settings at the tab's own content object.
 */
package feature.optionhedger.rollover;

import belvalio.AbstractContent;

import feature.optionhedger.OptionHedgerTabs;
import feature.optionhedger.OptionHedgerUtilities$TabableType;

import jclient.ClientApp;

import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionState;

import trader.tab.TabModel;

/**
 * The saved content of the rollover options window.
 */
public class RolloverOptionsContent extends AbstractContent {

    /** A saved rollover window reopens at the start (WindowsSettings.showWindows) as the toolbar's Rollover opens it, where it was. */
    @Override
    public void restore(ClientApp app, TabModel location) {
        // A selection list with no states, so the reopened tab starts with nothing selected.
        OptionHedgerTabs.openOptionHedgerTab(OptionHedgerUtilities$TabableType.ROLLOVER_OPTIONS, new SelectionList(new SelectionState[0], null));
        // Fetched only after the open call, since that call is what makes the tab.
        RolloverOptionsTab tab = OptionHedgerTabs.getRolloverTab();
        if (tab == null) return; // the frame could not be made (its error shown)
        tab.getTab().setVisible(false); // placed while hidden, as a restored option chain is (OptionChainWindowManager.open)
        app.getWindowRestorer().restoreWindow(tab.getTab(), tab.getTab().getSettings());
        tab.getTab().getSettings().setContent(tab.getContent()); // in its place the content its tab holds (OptionHedgerTabs'), which the tab's close takes out: a frame closed before the exit is not reopened
    }
}
