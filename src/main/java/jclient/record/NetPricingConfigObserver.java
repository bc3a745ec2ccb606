package jclient.record;

/**
 * Told when the net pricing configuration changes (see {@link NetPricingListener}).
 */
public interface NetPricingConfigObserver extends NetPricingListener {
}
