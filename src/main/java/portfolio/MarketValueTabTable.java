/*
 * A MarketValueTable that passes its tab, model, layout, key and portfolio type straight to the
 * superclass. It only adds a final reference to the owning MarketValueTab, so code holding the
 * table can reach its tab.
 */
package portfolio;

import jalrotor.PortfolioType;
import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.marketvalue.MarketValueModel;
import jalrotor.marketvalue.MarketValueTable;

import trader.tab.TabPanel;

/**
 * The market value table of a MarketValueTab (which it belongs to).
 */
class MarketValueTabTable extends MarketValueTable {
    final MarketValueTab owner;

    MarketValueTabTable(MarketValueTab owner, TabPanel tab, MarketValueModel model, MarketValueLayout layout,
            String key, PortfolioType portfolioType) {
        super(tab, model, layout, key, portfolioType);
        this.owner = owner;
    }
}
