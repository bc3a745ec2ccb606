/*
 * Answers arrive through SecDefProcessor's calls; onFailure carries the error text instead.
 */
package jclient;

/**
 * Receives the futures of a contract the server sent (a security definition answer), or learns
 * why there are none.
 */
public interface FuturesListener extends SecDefProcessor {

    void onFailure(String error);
}
