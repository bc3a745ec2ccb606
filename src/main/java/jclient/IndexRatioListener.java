/*
 * Callers pass the ratio as a double or, lacking it, ask the listener to log that.
 */
package jclient;

/**
 * Receives the index ratio asked for (an inflation-linked bond's index ratio), or is asked to log
 * that it is missing.
 */
public interface IndexRatioListener {

    void onRatioReceived(double ratio);

    void logMissingRatio();
}
