/*
 * Turns contract values into display text and a few numbers: dates and expiries, strikes, option
 * labels, contract values and payoff multipliers. The contract-level methods build on the smaller
 * ones. format(Contract2) joins the expiry text with the strike text and the put/call description.
 * formatDate falls back to the expiry text when no pattern is given. Every method is static and
 * keeps no state.
 */
package trader.common;

import java.math.BigDecimal;

import jclient.Contract2;
import jclient.SelectionModel;

import jfix.PutCallCodes;
import jfix.SecType;

import feature.evrule.ProductKey;

import jutils.ArrayUtils;
import jutils.DateUtils;

/**
 * Text forms of contract values: expiries, strikes and sizes.
 */
public final class Formatter {

    private Formatter() {
    }

    /** @return the expiry of a contract of the type as text (a month expiry as month and year), "" for none */
    public static String format(SecType secType, String expiry) {
        // Both null and empty give "" without calling DateUtils; any other text is handed to
        // DateUtils.formatExpiry whatever the type.
        return expiry == null || expiry.isEmpty() ? "" : DateUtils.formatExpiry(expiry);
    }

    /** @return the date (yyyyMMdd...) in the pattern (an expiry format); the date as it is when either does not parse, "" for none */
    public static String formatDate(String date, String pattern) {
        // Text shorter than the eight yyyyMMdd digits cannot be parsed, so it comes back
        // unchanged, e.g. "2024" stays "2024".
        if (date == null || date.length() < 8) {
            return date == null ? "" : date;
        }
        if (pattern == null || pattern.isEmpty()) {
            // With no pattern the date is shown the way an expiry is.
            return format((SecType) null, date);
        }
        try {
            // Only the first eight characters are parsed, so "20241220 16:00" is read as the date
            // alone. SimpleDateFormat is lenient by default, so a day or month out of range rolls
            // over rather than failing.
            java.util.Date day = new java.text.SimpleDateFormat("yyyyMMdd").parse(date.substring(0, 8));
            return new java.text.SimpleDateFormat(pattern).format(day);
        } catch (java.text.ParseException | IllegalArgumentException e) {
            // A date that does not parse, or a pattern SimpleDateFormat rejects with
            // IllegalArgumentException, gives the input date unchanged.
            return date;
        }
    }

    public static String formatExpiry(Contract2 contract) {
        return format(contract.getSecType(), contract.getExpiry());
    }

    /**
     * @return the details that tell a contract from others of its symbol, as a row label shows
     *     them after its type: the expiry, then for an option the strike and the right (e.g.
     *     "DEC24 150 Call"); "" for a contract without them
     */
    public static String format(Contract2 contract) {
        StringBuilder sb = new StringBuilder(formatExpiry(contract));
        if (contract.hasRight()) {
            // The space goes in only when there is an expiry, so an option without one gives "150
            // Call" with no leading blank.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(format(contract.getSecType(), contract.getStrike()));
            sb.append(' ').append(PutCallCodes.describe(contract.getRight()));
        }
        return sb.toString();
    }

    /** @return the strike of a contract of the type, without trailing zeros */
    public static String format(SecType secType, double strike) {
        return format(strike);
    }

    /** @return the number without trailing zeros (a whole number without decimals) */
    public static String format(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 150.0 gives "150" and 2.50 gives
        // "2.5". toPlainString keeps large values out of exponent form. NaN or infinity make
        // valueOf throw NumberFormatException.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** @return the value of one contract of the type: its strike times its multiplier */
    public static double format(SecType secType, int multiplier, double strike) {
        // For example, a strike of 150 with a multiplier of 100 gives 15000.0.
        return strike * multiplier;
    }

    /**
     * @return the amount a payoff of the contract is multiplied by: the market data's multiplier
     *     when it has one, else the number in the contract's name (1 when that is 0)
     */
    public static double format(double contractNumber, SecType secType, double multiplier, ProductKey evalRule) {
        // A multiplier must pass ArrayUtils.isValidValue and be nonzero to win. For example,
        // multiplier 0 with contract number 2.7 gives 2.7, and both 0 give 1.
        if (ArrayUtils.isValidValue(multiplier) && multiplier != 0) {
            return multiplier;
        }
        return contractNumber == 0 ? 1 : contractNumber;
    }

    /** @return the number a contract name holds (e.g. "2.7"), 0 when it holds none */
    public static double parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // Surrounding blanks are trimmed, so " 2.7 " gives 2.7. Text that is not a number,
            // such as "abc", gives 0 through the catch.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** @return the order's limit price (Double.MAX_VALUE when it has none) */
    public static double getLimitPrice(SelectionModel order) {
        return order.getLimitPrice();
    }
}
