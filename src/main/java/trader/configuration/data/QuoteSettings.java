/*
 * Lets a quote panel read its entries from any settings object; TraderConfig supplies its own
 * contract list.
 */
package trader.configuration.data;

/**
 * The settings a quote panel shows its quotes from: the window's contract list.
 */
public interface QuoteSettings {
    ArQuoteElements getQuoteElements();
}
