/*
 * RolloverManager uses this value only when no callbacks are given, passing it on to
 * NoopRolloverCallbacks.
 */
package feature.rollover;

/** Who a roll runs for: the user's own request, or the automatic roll before expiry. */
// guess: the two ways a roll is started
public enum RolloverAccess {
    USER, AUTOMATIC
}
