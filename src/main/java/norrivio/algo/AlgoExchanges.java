/*
 * Holds one received list of exchange names as a read-only snapshot.
 */
package norrivio.algo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The exchanges an algorithm may route to, as last received; handed to each
 * jclient.AlgoExchangesListener when they are updated.
 */
public class AlgoExchanges {
    private final List<String> m_exchanges;

    public AlgoExchanges(List<String> exchanges) {
        // Copies before wrapping, so later changes to the caller's list do not show; a null list
        // throws NullPointerException.
        m_exchanges = Collections.unmodifiableList(new ArrayList<String>(exchanges));
    }

    /** The exchange names, in the order received. */
    public List<String> getExchanges() {
        return m_exchanges;
    }
}
