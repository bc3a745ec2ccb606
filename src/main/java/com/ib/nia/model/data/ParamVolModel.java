/*
 * Holds the parameters ModelMath fitted and gives each strike's volatility by evaluating them at
 * the forward that getForward returns.
 */
package com.ib.nia.model.data;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.nia.model.ModelMath;

/**
 * A vol model fitted to the market's smile: the volatility by strike is ModelMath's parabola in
 * the log-moneyness of the strike against the forward.
 */
public class ParamVolModel extends VolModel {

    private final double[] params;

    public ParamVolModel(long time, SeriesKey seriesKey, SmileInputs callSmile, SmileInputs putSmile, double[] params,
            double forward, VolUnit unit) {
        super(time, seriesKey, callSmile, putSmile, null, forward, unit);
        // Cloned here and in getParams, so neither the caller's array nor a returned one can
        // change the fitted smile.
        this.params = params.clone();
    }

    @Override
    public double evaluate(double strike) {
        return ModelMath.evaluate(params, strike, getForward());
    }

    public double[] getParams() {
        return params.clone();
    }
}
