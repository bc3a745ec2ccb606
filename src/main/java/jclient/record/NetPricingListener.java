/*
 * A one-method callback, run on each change of the net pricing configuration.
 */
package jclient.record;

/**
 * Told when the net pricing configuration of the settings changes, so prices shown net of fees
 * are worked out again.
 */
public interface NetPricingListener {

    void onNetPricingConfigChanged();
}
