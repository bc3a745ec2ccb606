/*
 * Keeps one exchange rate per currency and multiplies amounts by it on request. The rates are fed
 * by an account value listener that the single instance registers when it is built; currencies
 * never sent pass through unchanged.
 */
package jalrotor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Converts amounts of a currency into the account's base currency with the exchange rates the
 * session sends among the account values (key ExchangeRate, in the currency it converts).
 */
public class BaseCurrencyConverter {
    public static final String EXCHANGE_RATE_KEY = "ExchangeRate";
    private static final BaseCurrencyConverter INSTANCE = new BaseCurrencyConverter();

    /**
     * Concurrent because the listener writes while table code reads; the map also rejects null
     * keys, which is why every access checks the currency first.
     */
    private final Map<String, Double> rates = new ConcurrentHashMap<String, Double>();

    private BaseCurrencyConverter() {
        AccountMessages.addValueListener(u -> {
            if (EXCHANGE_RATE_KEY.equals(u.getKey()) && u.getCurrency() != null) {
                try {
                    rates.put(u.getCurrency(), Double.valueOf(u.getValue()));
                } catch (NumberFormatException e) {
                    // A rate that is not a number drops the old one, so convert passes amounts
                    // through again instead of using a stale rate.
                    rates.remove(u.getCurrency());
                }
            }
        });
    }

    public static BaseCurrencyConverter getInstance() { return INSTANCE; }

    public boolean canConvert(String currency) { return currency != null && rates.containsKey(currency); }

    /** The amount in the base currency; the amount itself when the currency's rate is unknown. */
    public double convert(double amount, String currency) {
        Double rate = currency == null ? null : rates.get(currency);
        // Example: with a rate of 1.1 stored for EUR, converting 100 EUR gives about 110.
        return rate == null ? amount : amount * rate;
    }
}
