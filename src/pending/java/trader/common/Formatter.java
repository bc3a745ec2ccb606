package trader.common;

import java.math.BigDecimal;

import jclient.Contract2;
import jclient.SelectionModel;

import jfix.SecType;

import jutils.DateUtils;

/**
 * Text forms of contract values: expiries, strikes and sizes.
 */
public final class Formatter {

    private Formatter() {
    }

    /** @return the expiry of a contract of the type as text (a month expiry as month and year), "" for none */
    public static String format(SecType secType, String expiry) {
        return expiry == null || expiry.isEmpty() ? "" : DateUtils.formatExpiry(expiry);
    }

    public static String formatExpiry(Contract2 contract) {
        return format(contract.getSecType(), contract.getExpiry());
    }

    /** @return the strike of a contract of the type, without trailing zeros */
    public static String format(SecType secType, double strike) {
        return format(strike);
    }

    /** @return the number without trailing zeros (a whole number without decimals) */
    public static String format(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** @return the order's limit price (Double.MAX_VALUE when it has none) */
    public static double getLimitPrice(SelectionModel order) {
        return order.getLimitPrice();
    }
}
