/*
 * Outcome of subscribing to a generic tick. The two UPDATE values both deliver the current value
 * and differ in whether the subscription changed.
 */
package rallero;

/**
 * What subscribing to a generic tick did: whether the subscriber got the current value, and
 * whether the market data subscription had to change for it.
 */
public enum AbstractGenTickInfo$SubscriberAction {
    UPDATE_AND_SUBSCRIPTION_CHANGE,
    UPDATE_WITHOUT_SUBSCRIPTION_CHANGE,
    // guess: the value is not known yet and the subscription already carries the tick
    NO_UPDATE
}
