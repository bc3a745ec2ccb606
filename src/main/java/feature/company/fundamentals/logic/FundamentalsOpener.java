/*
 * Creates a fundamentals tab with its model, puts it in a frame and asks the fundamentals service
 * to fill the model. Opening from saved content first resolves the contract id through the
 * contract cache and sends the request once the contract arrives; opening from a Contract2 sends
 * it at once. In both cases the panel is built and listening before the request goes out, so it
 * sees every report.
 */
package feature.company.fundamentals.logic;

import belvalio.FundamentalsContent;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;
import jclient.Contract2;

import jfix.ConidExchangePair;

import trader.tab.TabModel;

/**
 * Opens the fundamentals tab of a contract (or reopens a saved one: the tab of the saved
 * contract's model, in the given frame, a new frame when none is given); the tab's model asks the
 * session's fundamentals service for the contract's report of its type.
 */
public class FundamentalsOpener {
    /** Whether the fundamentals feature is on (its selector is selected in the settings). */
    public boolean isEnabled() {
        return jclient.ClientApp.getInstance().isFeatureEnabled(feature.selector.IconRegistry.FUNDAMENTALS);
    }

    /**
     * The model always has the default SUMMARY type here; the location is the frame the tab joins,
     * or null for a new one.
     */
    public void open(TabModel location, FundamentalsContent content) {
        FundamentalsPanel panel = show(location, content, new FundamentalsModel(content.getConidExchange()));
        ClientApp.getInstance().getContractCache().requestContract(content.getConidExchange().getConid(),
                contract -> request(contract, panel.getModel()));
    }

    /** Opens the contract's fundamentals in a new frame. */
    public FundamentalsPanel open(Contract2 contract) {
        return open(contract, null);
    }

    /** Opens the contract's report the section names (a Fundamentals menu's item; the summary when no report is named so) in a new frame. */
    public FundamentalsPanel open(Contract2 contract, String section) {
        // The section string must equal a constant's name exactly; null or an unknown name matches
        // none, so "ESTIMATES" opens the estimates report and "Estimates" opens the summary.
        FundamentalsType type = java.util.Arrays.stream(FundamentalsType.values()).filter(t -> t.name().equals(section)).findFirst().orElse(FundamentalsType.SUMMARY);
        FundamentalsPanel panel = show(null, new FundamentalsContent(),
                new FundamentalsModel(new ConidExchangePair(contract.getConid(), contract.getExchange()), type));
        request(contract, panel.getModel());
        return panel;
    }

    private static FundamentalsPanel show(TabModel location, FundamentalsContent content, FundamentalsModel model) {
        FundamentalsPanel panel = new FundamentalsPanel(content, model);
        // Without a location a new frame is made, and the steps below give it a slot, a size and a
        // place; with one, the tab joins that frame as it stands.
        TabModel frame = location != null ? location : new TabModel("Fundamentals");
        if (location == null) {
            frame.takeSlot(content); // a slot of its own, so it keeps its own place (a restored window: the slot it was saved in)
        }
        frame.addTab(panel);
        if (location == null && frame.getSettings().getBounds().width > 0) {
            frame.setBounds(frame.getSettings().getBounds()); // a restored window where it was, placed before it is made: one moved after pack can come back at 0,0
        } else if (location == null) {
            frame.pack();
        }
        frame.setVisible(true);
        return panel;
    }

    private static void request(Contract2 contract, FundamentalsModel model) {
        // An empty contract gets no request and leaves the tab blank; the model itself is passed
        // as the listener, so replies reach its callbacks.
        if (!Contract2.isEmpty(contract)) {
            ClientApp.getInstance().services().fundamentals().request(contract.getSymbol(), model.getType(), model);
        }
    }
}
