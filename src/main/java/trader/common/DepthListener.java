/*
 * Tells a depth window's owner which contracts need top-of-book and which need full-depth data. It
 * sends these as raw Sets alongside the shown and indicative contracts and the two data sources,
 * sent whenever the window's set of books changes.
 */
package trader.common;

import java.util.Set;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.record.DataSource;

/**
 * Told when the depth books of a depth window change (a book added, removed, or the chosen
 * exchanges changed): the contract shown, the indicative contract, the contracts whose top of book
 * and whose full depth are in use, and the sources of the depth and top-of-book data.
 */
public interface DepthListener {

    @SuppressWarnings("rawtypes")
    void onDepthsChanged(Contract2 current, Contract2 indicative, Set top, Set deep,
            DataSource<MarketEvent> deepData, DataSource<?> topData);
}
