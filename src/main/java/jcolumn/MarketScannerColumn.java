/*
 * Base of the ticker columns whose values come from scanner results; it adds only a constructor.
 */
package jcolumn;

/** A ticker column filled from a market scanner's results. */
public abstract class MarketScannerColumn extends TickerColumn {

    protected MarketScannerColumn(int id, int titleId) {
        super(id, titleId);
    }
}
