package trader.common.quote;

import pelbetec.selection.SelectionSource;

/**
 * A table of quotes: a selection source whose rows are quoted contracts. The ticker menu of a
 * quote table is the short one (no tool bar, no legs); a window that shows the table with other
 * market data gives the table's top-of-book subscriptions the window's listener priority.
 */
public interface QuoteTable extends SelectionSource {

    /** Subscribes the top-of-book data of the table's contracts with this listener priority. */
    void propagateTopDataPrio(int priority);
}
