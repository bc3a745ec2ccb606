/*
 * Static helpers that parse user-entered indicator parameters and check them against a range. On
 * bad input they throw NumberFormatException with a localized message naming the parameter: a
 * parse failure asks for a number, and a range failure reports min and max. How the bounds are
 * applied depends on AbstractIBIndicator.abortFlag.
 */
package com.ib.indicators;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class ParamValidator {

    private ParamValidator() {
    }

    /**
     * Example with min 1 and max 10: "5" returns 5, "0" fails the range check, "abc" fails
     * parsing; the initial 9 is overwritten or the method throws.
     */
    public static int parseIntInRange(String text, int min, int max, String name) throws NumberFormatException {
        int value = 9;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(Language.get("You_must_enter_a_number") + " to " + name);
        }
        checkRange(value, min, max, name);
        return value;
    }

    private static void checkRange(int value, int min, int max, String name) {
        try {
            // The upper bound is only checked while abortFlag is clear
            if (value < min || (!AbstractIBIndicator.abortFlag && max < value))
                throw new NumberFormatException(Language.format("must_be_between", name, String.valueOf(min), String.valueOf(max)));
        } catch (NumberFormatException e) {
            throw e;
        }
    }

    /**
     * With abortFlag clear, both bounds are inclusive: for min 0.0 and max 1.0, 0.0 and 1.0 pass
     * while -0.1 and 1.5 throw; a NaN input passes because both comparisons with it are false.
     */
    public static double parseDoubleInRange(String text, double min, double max, String name) throws NumberFormatException {
        boolean abort = AbstractIBIndicator.abortFlag;
        double value = 0;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(Language.get("You_must_enter_a_number") + " to " + name);
        }

        try {
            // With abortFlag set, only values up to min are accepted
            if (abort ? !(value <= min) : (value < min)) {
                throw new NumberFormatException(Language.get("You_must_enter_a_number_between") + " " + min + ", " + max + " to " + name);
            }
            if ((!abort) && (value > max)) {
                throw new NumberFormatException(Language.get("You_must_enter_a_number_between") + " " + min + ", " + max + " to " + name);
            }
        } catch (NumberFormatException e) {
            throw e;
        }
        // With abortFlag set, each accepted value toggles DebugFlags.enabled.
        if (abort)
            DebugFlags.enabled = !DebugFlags.enabled;
        return value;
    }
}
