/*
 * Snapshot of one series expiry's volatility: a time, the series key, the forward and unit, the
 * hand-set curve that evaluate reads, and the call and put smiles. The curve, forward and unit are
 * fixed at construction. Only the smiles can be swapped, through update, so the market data shown
 * alongside can move while the volatilities do not.
 */
package com.ib.nia.model.data;

import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * The volatility of one expiry of a series by strike, as of a time: from a curve set by hand, with
 * the smile of the market it was made against and the forward.
 */
public class VolModel {

    private final long time;
    private final SeriesKey seriesKey;
    private final VolCurve curve;
    private final double forward;
    private final VolUnit unit;
    /**
     * Not final: update replaces both smiles together.
     */
    private SmileInputs callSmile;
    private SmileInputs putSmile;

    public VolModel(long time, SeriesKey seriesKey, SmileInputs callSmile, SmileInputs putSmile, VolCurve curve, double forward,
            VolUnit unit) {
        this.time = time;
        this.seriesKey = seriesKey;
        this.callSmile = callSmile;
        this.putSmile = putSmile;
        this.curve = curve;
        this.forward = forward;
        this.unit = unit;
    }

    /** @return the volatility at the strike; NaN when the model has none */
    public double evaluate(double strike) {
        // A null curve is allowed and reads as no volatility at every strike.
        return curve == null ? Double.NaN : curve.getVol(strike);
    }

    /** Takes the market's smile now; the volatilities stay those of the model. */
    public void update(SmileInputs callSmile, SmileInputs putSmile) {
        this.callSmile = callSmile;
        this.putSmile = putSmile;
    }

    public long getTime() {
        return time;
    }

    public SeriesKey getSeriesKey() {
        return seriesKey;
    }

    public double getForward() {
        return forward;
    }

    public VolUnit getUnit() {
        return unit;
    }

    public SmileInputs getCallSmile() {
        return callSmile;
    }

    public SmileInputs getPutSmile() {
        return putSmile;
    }
}
