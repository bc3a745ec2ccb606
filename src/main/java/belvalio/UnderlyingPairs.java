/*
 * An ArrayList of conid and exchange pairs. It can be built from an array and copied, in list
 * order, into the ArConidExchangePair form.
 */
package belvalio;

import java.util.ArrayList;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * Saved underlyings of an option page, as conid and exchange pairs.
 */
public class UnderlyingPairs extends ArrayList<ConidExchangePair> {
    private static final long serialVersionUID = 1L;

    public UnderlyingPairs() {
    }

    public UnderlyingPairs(ConidExchangePair[] pairs) {
        // Adds in array order and keeps duplicates and null elements as given; a null array throws
        // NullPointerException.
        for (ConidExchangePair pair : pairs) {
            add(pair);
        }
    }

    /** @return the pairs in the form contract requests take */
    public ArConidExchangePair toArPairs() {
        // Builds a new container on each call, so changing the result leaves this list alone; the
        // pair objects themselves are shared.
        ArConidExchangePair result = new ArConidExchangePair();
        for (ConidExchangePair pair : this) {
            result.add(pair);
        }
        return result;
    }
}
