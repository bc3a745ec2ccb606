package feature.company.ratios;

/**
 * What starts ratio subscriptions that read one contract's ratios for another.
 */
public interface SubscriptionHost {
}
