/*
 * Fits a vol smile and reads it back. calcParams puts the call points and then the put points into
 * one array, then tries a three-term and a two-term least-squares fit, dropping to fewer terms
 * whenever solve finds the equations singular; failing both, it returns the mean. evaluate turns
 * the chosen parameters into a volatility, floored at MIN_VOL, which also bounds OptionModel's
 * implied-vol search from below.
 */
package com.ib.nia.model;

import com.ib.nia.model.data.SmileInputs;

/**
 * The vol smile fit: a parabola vol = a + b x + c x^2 in x = ln(strike / forward) (ln(strike) when
 * there is no forward), by least squares over the call and put points together. With fewer than
 * three distinct strikes the parabola drops to a line or a constant.
 */
public final class ModelMath {

    /** the least volatility a fitted smile gives */
    static final double MIN_VOL = 1e-4;

    private ModelMath() {
    }

    /** @return {a, b, c}; {NaN, 0, 0} when there are no points */
    public static double[] calcParams(SmileInputs callSmile, SmileInputs putSmile, double forward) {
        int n = callSmile.size() + putSmile.size();
        double[] x = new double[n];
        double[] y = new double[n];
        int i = 0;
        for (SmileInputs smile : new SmileInputs[]{callSmile, putSmile}) {
            for (int k = 0; k < smile.size(); k++, i++) {
                x[i] = moneyness(smile.getStrike(k), forward);
                y[i] = smile.getValue(k);
            }
        }
        // With no points, {NaN, 0, 0} makes evaluate return NaN for every strike.
        if (n == 0) {
            return new double[]{Double.NaN, 0, 0};
        }
        // A call and a put at the same strike give the same x, so three points on two strikes make
        // the quadratic singular and the fit drops to a line.
        double[] quadratic = n >= 3 ? solve(x, y, 3) : null;
        if (quadratic != null) {
            return quadratic;
        }
        double[] line = n >= 2 ? solve(x, y, 2) : null;
        if (line != null) {
            return new double[]{line[0], line[1], 0};
        }
        double mean = 0;
        for (double v : y) {
            mean += v;
        }
        return new double[]{mean / n, 0, 0};
    }

    /** @return the volatility of the parameters at the strike */
    public static double evaluate(double[] params, double strike, double forward) {
        if (Double.isNaN(params[0])) {
            return Double.NaN;
        }
        double x = moneyness(strike, forward);
        return Math.max(MIN_VOL, params[0] + params[1] * x + params[2] * x * x);
    }

    private static double moneyness(double strike, double forward) {
        return forward > 0 ? Math.log(strike / forward) : Math.log(strike);
    }

    /** @return the least-squares polynomial of that many terms; null when the points do not settle it */
    private static double[] solve(double[] x, double[] y, int terms) {
        // Builds the normal equations; Math.pow(x, 0) is 1, so the first entry counts the points.
        // Points (0, 0.2) and (1, 0.3) with two terms give 2a + b = 0.5 and a + b = 0.3, so a =
        // 0.2 and b = 0.1.
        double[][] m = new double[terms][terms + 1];
        for (int p = 0; p < x.length; p++) {
            for (int r = 0; r < terms; r++) {
                for (int c = 0; c < terms; c++) {
                    m[r][c] += Math.pow(x[p], r + c);
                }
                m[r][terms] += y[p] * Math.pow(x[p], r);
            }
        }
        for (int col = 0; col < terms; col++) {
            int pivot = col;
            for (int r = col + 1; r < terms; r++) {
                if (Math.abs(m[r][col]) > Math.abs(m[pivot][col])) {
                    pivot = r;
                }
            }
            // A pivot this small means the points cannot separate the terms, and null tells
            // calcParams to try fewer.
            if (Math.abs(m[pivot][col]) < 1e-12) {
                return null;
            }
            double[] swap = m[col];
            m[col] = m[pivot];
            m[pivot] = swap;
            // Clears the column from every other row, not just the rows below, so the matrix ends
            // diagonal and each result is a single division.
            for (int r = 0; r < terms; r++) {
                if (r != col) {
                    double f = m[r][col] / m[col][col];
                    for (int c = col; c <= terms; c++) {
                        m[r][c] -= f * m[col][c];
                    }
                }
            }
        }
        double[] result = new double[terms];
        for (int r = 0; r < terms; r++) {
            result[r] = m[r][terms] / m[r][r];
        }
        return result;
    }
}
