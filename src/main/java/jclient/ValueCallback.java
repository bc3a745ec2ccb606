/*
 * Two outcomes: onValue carries the double and onFailure carries no reason; having two methods, it
 * cannot be written as a lambda.
 */
package jclient;

/**
 * Receives a requested value, or learns that there is none.
 */
public interface ValueCallback {

    void onValue(double value);

    void onFailure();
}
