/*
 * Callback with a single no-argument method for histogram moves.
 */
package scanner.sidecar.vehicle;

public interface HistogramMoveListener {

    void onHistogramMoved();
}
