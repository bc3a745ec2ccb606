/*
 * Turns a strike into plain decimal text, either rounded to a fixed number of decimals or with
 * trailing zeros removed.
 */
package trader.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The text form of a strike price for files and messages: written with the contract's strike
 * scale (its number of decimals), in plain digits.
 */
public final class StrikeFormat {

    private StrikeFormat() {
    }

    /**
     * @param scale the number of decimals the strike is quoted in; a negative scale writes the
     *        strike without trailing zeros
     */
    public static String format(double strike, int scale) {
        // valueOf goes through Double.toString, so 101.1 stays 101.1 rather than its binary
        // expansion; NaN or an infinite strike throws NumberFormatException.
        BigDecimal value = BigDecimal.valueOf(strike);
        // HALF_UP turns 101.25 at scale 1 into 101.3; a negative scale turns 100.0 into 1E+2,
        // which toPlainString writes as 100.
        value = scale < 0 ? value.stripTrailingZeros() : value.setScale(scale, RoundingMode.HALF_UP);
        return value.toPlainString();
    }
}
