package solleza.data;

/**
 * Source of a quote item.
 */
public interface QuoteSnapshot {
    public abstract boolean isReady();
    /**
     * Returns the quote item as an ItemView.
     */
    public ItemView getQuote();
}
