/*
 * Callback that receives the result of a bag (combo) selector request.
 */
package jclient;

import elrelin.BagResult;

/**
 * Receives the answer to a bag (combo) selector request: the combo contracts found, one per exchange.
 */
public interface ResponseCallback {

    void process(BagResult result);
}
