/*
 * Shows the dividend figure from a row's dividend ticks. Its hover text comes from
 * getDividendSummary, where the yield and per-share columns use getDividendLabel. Like them, it
 * calls findDividend, applies a null check guarded by the static inverted flag, and then calls the
 * display or numeric accessor.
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

public class IBDividendsColumn extends TorleRelDividendColumn {
    private static final List<MarketDataUnit> marketDataUnits = unitList(new MarketDataUnit[]{ MarketDataUnit.IB_DIVIDENDS });

    public IBDividendsColumn() {
        super(478, 1200);
        setHeader(LabelKeys.IB_DIVIDENDS.get());
        setToolTip(LabelKeys.IB_DIVIDENDS_TIP.get());
    }
    
    

    @Override
    public Object getValue(RowItem ri) {
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return null;
            filter = found;
        }
        return filter.getDividendsDisplay();
    }

    @Override
    public String getDividendText(TableView tableView, Object value, MouseEvent event) {
        // The value passed in is cast to RowItem, so callers must pass the row item and not the
        // formatted cell value.
        return AbstractDividendColumn.getDividendSummary((RowItem)value, event);
    }

    @Override
    public String getDescription() {
        return LabelKeys.IB_DIVIDENDS_DESCRIPTION.get();
    }
    
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }

    @Override
    protected double getTickDetails(RowItem ri) {
        // While inverted is false, a row with no ticks gives Double.MAX_VALUE; otherwise the
        // result is the raw dividend amount from the ticks.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return Double.MAX_VALUE;
            filter = found;
        }
        return filter.getDividends();
    }
}
