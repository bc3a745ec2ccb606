/*
 * Accumulates one currency's market values per position kind. The enum map keeps kinds in
 * declaration order and holds only kinds that were actually added. Both getters answer
 * Double.MAX_VALUE rather than zero when nothing applies.
 */
package jalrotor.marketvalue;

import java.util.EnumMap;
import java.util.Map;

/**
 * One currency of the market value table: the market value of the account's positions in that
 * currency, by kind of position, and their total.
 */
public class MarketValueRow {

    /** The kinds of position a market value is shown for. */
    public enum Kind { CASH, STOCK, OPTIONS, FUTURES, BONDS, OTHER }

    private final String currency;
    private final Map<Kind, Double> values = new EnumMap<Kind, Double>(Kind.class);

    public MarketValueRow(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    void add(Kind kind, double value) {
        // merge stores the first value of a kind and sums the later ones, e.g. 100 then -40 gives
        // 60.
        values.merge(kind, value, Double::sum);
    }

    /** The value of the kind; Double.MAX_VALUE when the currency holds none. */
    public double getValue(Kind kind) {
        Double value = values.get(kind);
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    public double getTotal() {
        double total = 0;
        for (double value : values.values()) {
            total += value;
        }
        // Zero or cancelling values still give their sum, 0; only an empty map yields
        // Double.MAX_VALUE.
        return values.isEmpty() ? Double.MAX_VALUE : total;
    }
}
