package feature.company.fundamentals.logic;

import belvalio.FundamentalsContent;

import trader.tab.TabModel;

/**
 * Reopens a saved fundamentals tab: the tab of the saved contract's model, in the given frame (a
 * new frame when none is given).
 */
public class FundamentalsOpener {
    /** Whether the fundamentals feature is on (its selector is selected in the settings). */
    public boolean isEnabled() {
        return jclient.ClientApp.getInstance().isFeatureEnabled(feature.selector.IconRegistry.FUNDAMENTALS);
    }

    public void open(TabModel location, FundamentalsContent content) {
        FundamentalsPanel panel = new FundamentalsPanel(content, new FundamentalsModel(content.getConidExchange()));
        TabModel frame = location != null ? location : new TabModel("Fundamentals");
        frame.addTab(panel);
        frame.setVisible(true);
    }
}
