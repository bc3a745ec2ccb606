/*
 * Gets one call per hedge order: onReady when the server accepts it, onError otherwise.
 */
package feature.hedgesvc;

/**
 * Told the outcome of each hedge of a submitted portfolio hedge.
 */
public interface HedgeListener {

    void onReady(Hedge hedge);

    void onError(Hedge hedge, HedgeError code);
}
