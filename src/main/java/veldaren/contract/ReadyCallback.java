/*
 * Forwards the indicative-data answer for a contract straight to the IndicativePanel it was
 * created for.
 */
package veldaren.contract;

import jclient.Contract2;

/** Told by the panel's subscriber whether indicative data is at hand for the panel's source contract. */
public class ReadyCallback {
    private final IndicativePanel panel;

    public ReadyCallback(IndicativePanel panel) {
        this.panel = panel;
    }

    /** Shows the indicative-data indicator while data is at hand for the contract, and takes it away otherwise. */
    public void onReady(Contract2 contract, boolean available) {
        // The contract goes along with the answer, so the panel can decide whether the answer is
        // for the contract it currently shows.
        panel.onIndicativeData(contract, available);
    }
}
