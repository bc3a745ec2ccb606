/*
 * Two-method callback of a details lookup: the response, or an error message.
 */
package jclient;

import elrelin.LookupResponse;

/**
 * Receives the contract details that were asked for, or the error that ended the request.
 */
public interface DetailsListener {

    void process(LookupResponse response);

    void onError(String message);
}
