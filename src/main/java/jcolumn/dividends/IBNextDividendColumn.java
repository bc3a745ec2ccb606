/*
 * Shows the amount of the next dividend from a row's dividend ticks, with the summary text from
 * AbstractDividendColumn as its hover text. It has no getDescription override, so its description
 * is the one inherited from its base classes.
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

public class IBNextDividendColumn extends TorleRelDividendColumn {
    private static final List<MarketDataUnit> marketDataUnits = unitList(new MarketDataUnit[]{ MarketDataUnit.IB_NEXT_DIVIDEND });
    
    public IBNextDividendColumn() {
        super(482, 1204);
        setHeader(LabelKeys.NEXT_DIVIDEND.get());
        setToolTip(LabelKeys.NEXT_DIVIDEND_TIP.get());
    }
    @Override
    public Object getValue(RowItem ri) {
        // A null result from findDividend becomes a null cell while the static inverted flag is
        // false.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return null;
            filter = found;
        }
        return filter.getNextDividendDisplay();
    }

    @Override
    public String getDividendText(TableView tableView, Object value, MouseEvent event) {
        return AbstractDividendColumn.getDividendSummary((RowItem)value, event);
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }

    @Override
    protected double getTickDetails(RowItem ri) {
        // Gives the numeric next dividend, or Double.MAX_VALUE when the row has no dividend ticks
        // and inverted is false.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return Double.MAX_VALUE;
            filter = found;
        }
        return filter.getNextDividend();
    }    
}
