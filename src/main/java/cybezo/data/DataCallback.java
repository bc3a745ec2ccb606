/*
 * A single abstract handler that a data source calls with each event it sends.
 */
package cybezo.data;

/**
 * Told each piece of data a source sends.
 */
public abstract class DataCallback {

    public abstract void onData(DataEvent event);
}
