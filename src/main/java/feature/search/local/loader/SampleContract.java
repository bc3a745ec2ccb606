/*
 * Immutable value that pairs a currency with a symbol. equals and hashCode both use the two
 * fields, so it works as a map key or set element.
 */
package feature.search.local.loader;

import java.util.Objects;

/**
 * A contract as a sample names it: its currency and symbol; two samples with the same currency
 * and symbol are equal.
 */
public final class SampleContract {
    private final String currency;
    private final String symbol;

    public SampleContract(String currency, String symbol) {
        this.currency = currency;
        this.symbol = symbol;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals lets either field be null, and two nulls count as equal.
        return o instanceof SampleContract && Objects.equals(currency, ((SampleContract) o).currency)
                && Objects.equals(symbol, ((SampleContract) o).symbol);
    }

    @Override
    public int hashCode() {
        return Objects.hash(currency, symbol);
    }

    @Override
    public String toString() {
        // Example: symbol ABC with currency EUR prints as ABC/EUR.
        return symbol + "/" + currency;
    }
}
