/*
 * A TraderConfig of type PORTFOLIO that holds four settings of the portfolio window, each with a
 * plain getter and setter. A setter only changes the stored value.
 */
package portfolio;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the portfolio window, kept in the trader settings: which summary columns show, the
 * totals last shown, and whether a transfer to a model closes the positions it moves.
 */
public class PortfolioConfig extends TraderConfig {
    /**
     * Both summary columns are shown by default, and closing positions on a transfer is off by
     * default.
     */
    private boolean showCashPct = true;
    private boolean showMarketValue = true;
    private boolean closePositions;
    /**
     * Null until setTotals is called. It holds whatever object the caller stores, untyped.
     */
    private Object totals;

    public PortfolioConfig() {
        super(ConfigType.PORTFOLIO);
    }

    public boolean isShowCashPct() { return showCashPct; }
    public void setShowCashPct(boolean show) { showCashPct = show; }
    public boolean isShowMarketValue() { return showMarketValue; }
    public void setShowMarketValue(boolean show) { showMarketValue = show; }
    public boolean isClosePositions() { return closePositions; }
    public void setClosePositions(boolean close) { closePositions = close; }
    public Object getTotals() { return totals; }
    public void setTotals(Object totals) { this.totals = totals; }
}
