/*
 * A single callback that receives the updated AlgoExchanges each time.
 */
package jclient;

import norrivio.algo.AlgoExchanges;

/**
 * Told each time the exchanges an algorithm may route to were updated.
 */
public interface AlgoExchangesListener {

    void onExchange(AlgoExchanges exchanges);
}
