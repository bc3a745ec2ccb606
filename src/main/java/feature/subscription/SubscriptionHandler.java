/*
 * Maps a contract and a slot mode to a market-data subscription object. A separate call covers
 * placeholder contracts. The shared default-mode sentinel is a plain Object, so code can tell it
 * apart only by reference; its toString gives a readable label.
 */
package feature.subscription;

import jclient.Contract2;

/** Picks the market-data subscription a page slot takes for a contract, by the slot's mode. */
public interface SubscriptionHandler {
    /** The mode a slot gets when it is handed out (PageCollection). */
    Object DEFAULT_MODE = new Object() {
        @Override public String toString() { return "SubscriptionHandler.DEFAULT_MODE"; }
    };

    /** The subscription of the contract in the mode. */
    Object resolve(Contract2 contract, Object mode);

    /** The subscription of a placeholder contract. */
    Object resolveDefault();
}
