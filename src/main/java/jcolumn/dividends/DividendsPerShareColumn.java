/*
 * Shows trailing dividends per share, read from the dividend ticks that findDividend returns for a
 * row, and subscribes only to the trailing-dividends market data unit. getValue gives the display
 * string and getTickDetails the raw number. Both read the base class's static inverted flag before
 * the null check.
 */
package jcolumn.dividends;

import torlerel.TickFilter;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.RowItem;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;

import jtable.basic.TableView;

import trader.common.tag.LabelKeys;

public class DividendsPerShareColumn extends TorleRelDividendColumn {
    private static final List<MarketDataUnit> marketDataUnits = unitList(new MarketDataUnit[]{ MarketDataUnit.IB_DIVIDENDS_TTM });
    
    public DividendsPerShareColumn() {
        super(404, 1201);
        setHeader(LabelKeys.DIVIDENDS_PER_SHARE.get());
        setToolTip(LabelKeys.DIVIDENDS_PER_SHARE_TIP.get());
    }
    @Override
    public Object getValue(RowItem ri) {
        // With inverted false, findDividend returns no ticks for a row whose contract is missing
        // or unsupported, or whose price is not valid, so that row shows an empty cell.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return null;
            filter = found;
        }
        return filter.getDividendsPerShareDisplay();
    }

    @Override
    public String getDividendText(TableView tableView, Object value, MouseEvent event) {
        return AbstractDividendColumn.getDividendLabel((RowItem)value, event);
    }

    @Override
    public String getDescription() {
        return LabelKeys.DIVIDENDS_PER_SHARE_DESCRIPTION.get();   
    }
    
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }

    @Override
    protected double getTickDetails(RowItem ri) {
        // Returns Double.MAX_VALUE when no ticks are found, so every row still gets a numeric
        // value.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return Double.MAX_VALUE;
            filter = found;
        }        
        return filter.getDividendsPerShare();
    }
}
