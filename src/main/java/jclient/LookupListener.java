/*
 * The response and an error message arrive through separate calls.
 */
package jclient;

import elrelin.LookupResponse;

/**
 * Receives the answer to a contract lookup, or the error that ended it.
 */
public interface LookupListener {

    void process(LookupResponse response);

    void onError(String message);
}
