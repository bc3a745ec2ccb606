/*
 * Lets a quote-details view use a SpreadBuilderTab as its host. The window, link group and window
 * group are all read from or passed to that tab, and canLinkTo decides which contracts may be
 * linked.
 */
package feature.spreadbuilder.ui;

import java.awt.Window;

import jclient.Contract2;

import belvalio.WindowGroup;

import trader.tab.TabModel;

class SpreadBuilderDetailsHost extends trader.quotedetails.QuoteDetailsHost implements feature.group.WindowGroupObserver {
    /** The host's group is read from its tab each time (getWindowGroup), so a change needs nothing kept here. */
    @Override
    public void onWindowGroupChanged(feature.group.WindowGroupEvent event) {
    }

    final SpreadBuilderTab builder;

    SpreadBuilderDetailsHost(SpreadBuilderTab spreadBuilderTab) {
        this.builder = spreadBuilderTab;
    }

    @Override // trader.quotedetails.QuoteDetailsHost
    public Window getWindow() {
        return this.builder.getWindow();
    }

    @Override // trader.quotedetails.QuoteDetailsHost
    public void onVisibilityChanged(boolean visible) {
    }

    @Override // trader.quotedetails.QuoteDetailsHost
    public void setLinkedGroup(feature.group.LinkGroup groupId) {
        this.builder.setGroupLink(groupId);
    }

    @Override // trader.quotedetails.QuoteDetailsHost
    public boolean canLinkTo(Contract2 contract) {
        if (SpreadBuilderTab.guard != 0) {
            return Contract2.isEmpty(contract);
        }
        // With guard at 0, only a non-empty contract qualifies, and only if its security type is
        // an option or a future option; any other security type is refused.
        return !Contract2.isEmpty(contract) && (contract.getSecType().isOption() || contract.getSecType().isFutureOption());
    }

    @Override // trader.quotedetails.QuoteDetailsHost
    public WindowGroup getWindowGroup() {
        TabModel tabModel = this.builder.getWindow();
        // With guard at 0, a tab without a window yields GROUP_NONE rather than a call on null.
        return (SpreadBuilderTab.guard != 0 || tabModel != null) ? tabModel.getWindowGroup() : WindowGroup.GROUP_NONE;
    }
}
