package trader.configuration.data;

import java.util.ArrayList;

/**
 * The entries of a quote line or contract list, in order.
 */
public class ArQuoteElements extends ArrayList<QuoteElement> {
    private static final long serialVersionUID = 1L;

    /** Whether the list is missing or holds no entry. */
    public static boolean isEmpty(ArQuoteElements elements) {
        return elements == null || elements.isEmpty();
    }
}
