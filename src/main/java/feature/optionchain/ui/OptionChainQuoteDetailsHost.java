/*
 * Connects the quote details feature to an option chain tab. It supplies the tab's window and
 * window group, forwards group selections to the tab's chain panel, and pauses the tab's quote
 * zone. It also decides which contracts the host accepts.
 */
package feature.optionchain.ui;

import feature.group.GroupSelection;

import java.awt.Window;

import jclient.Contract2;

import belvalio.WindowGroup;

import trader.quotedetails.QuoteDetailsHost;
import trader.tab.TabModel;

class OptionChainQuoteDetailsHost extends QuoteDetailsHost implements feature.group.WindowGroupObserver {
    /** The host's group is read from its tab each time (getWindowGroup), so a change needs nothing kept here. */
    @Override
    public void onWindowGroupChanged(feature.group.WindowGroupEvent event) {
    }

    final OptionChainTabPanel tab;

    OptionChainQuoteDetailsHost(OptionChainTabPanel tab) {
        this.tab = tab;
    }

    @Override
    public Window getWindow() {
        // The tab model serves as the host window.
        return this.tab.getTabModel();
    }

    @Override
    public void onGroupSelected(GroupSelection id) {
        OptionChainTabPanel.getTable(this.tab).handleGroupSelection(id);
    }

    @Override
    public boolean accepts(Contract2 contract) {
        // Trace with modeFlag zero: an invalid contract gives false. An option gives true at the
        // first check. A future option fails that check, reaches the second one and gives true.
        // Any other security type gives false.
        int mode = OptionChainPanel.modeFlag;
        boolean z2 = Contract2.isInvalid(contract);
        if (mode == 0) {
            if (z2) {
                return false;
            }
            z2 = contract.getSecType().isOption();
        }
        if (mode != 0) {
            return z2;
        }
        if (z2) {
            return true;
        }
        z2 = contract.getSecType().isFutureOption();
        if (mode != 0) {
            return z2;
        }
        if (z2) {
            return true;
        }
        return false;
    }

    @Override
    public WindowGroup getWindowGroup() {
        TabModel tabModel = this.tab.getTabModel();
        // With modeFlag zero, a tab with no model yet reports GROUP_NONE instead of reading the
        // group from a null model.
        if (OptionChainPanel.modeFlag == 0 && tabModel == null) {
            return WindowGroup.GROUP_NONE;
        }
        return tabModel.getWindowGroup();
    }

    @Override
    public void setPaused(boolean z) {
        // With modeFlag zero, pausing disables the quote zone and resuming enables it again.
        this.tab.setQuoteZoneEnabled(OptionChainPanel.modeFlag == 0 ? !z : z);
    }
}
