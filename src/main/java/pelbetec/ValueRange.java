/*
 * Immutable holder of an integer minimum, an integer maximum and a double threshold, all fixed in
 * the constructor. isValid checks the minimum with ArrayUtils.isValidInt and, unless
 * HotkeyAction.flag is set, also checks the threshold with isValidDouble.
 */
package pelbetec;

import jutils.ArrayUtils;

public final class ValueRange {
    /**
     * @return the minValue
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * @return the maxValue
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * @return the threshold
     */
    public double getThreshold() {
        return threshold;
    }

    private final int minValue, maxValue;
    private final double threshold;

    public ValueRange(int minV, int maxV, double thresh) {
        minValue = minV;
        maxValue = maxV;
        threshold = thresh;
    }

    public boolean isValid() {

        boolean flag = HotkeyAction.flag;

        if (flag) {
            return ArrayUtils.isValidInt(minValue);
        }

        return ArrayUtils.isValidInt(minValue) && ArrayUtils.isValidDouble(threshold);

    }

}
