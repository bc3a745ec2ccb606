/*
 * Holds a low and a high bound that are set together, plus a histogram listener source.
 */
package scanner.sidecar.vehicle;

public interface RangeModel {

    double getLow();

    double getHigh();

    void setBounds(Double lowModel, Double highModel);

    void setSource(HistogramMoveListener histogramMoveListener);
}
