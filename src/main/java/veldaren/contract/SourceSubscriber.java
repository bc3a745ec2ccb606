/*
 * Receives the indicative data service's answer for a panel and passes it to the panel's
 * ReadyCallback. It also keeps the panel so that the panel can be read back through getPanel.
 */
package veldaren.contract;

import jclient.Contract2;

/**
 * What the indicative data service (ClientApp.getServices().getIndicativeData().request) answers to:
 * whether it has indicative data for the requested contract.
 */
public class SourceSubscriber {
    private final IndicativePanel panel;
    /**
     * The callback receives every answer; this class itself never reads or changes the panel's
     * state.
     */
    private final ReadyCallback callback;

    public SourceSubscriber(IndicativePanel panel, ReadyCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    public IndicativePanel getPanel() {
        return panel;
    }

    /** The service's answer for the contract. */
    public void onIndicativeData(Contract2 contract, boolean available) {
        // Passes the answer on unchanged, with both the contract and the flag.
        callback.onReady(contract, available);
    }
}
