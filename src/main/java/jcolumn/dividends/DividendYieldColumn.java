/*
 * Shows a row's trailing dividend yield, computed from the dividend ticks that findDividend finds
 * on the row's contract and from the row's current price. getValue returns the display form and
 * getTickDetails the numeric form. Both read the base class's shared static inverted flag before
 * checking for missing ticks. The column requests only the trailing-yield market data unit and
 * reports its values in the percentage metric range.
 */
package jcolumn.dividends;

import torlerel.TickFilter;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.RowItem;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;

import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics;
import jtable.basic.TableView;

import trader.common.tag.LabelKeys;

public class DividendYieldColumn extends TorleRelDividendColumn {
    private static final List<MarketDataUnit>   marketDataUnits = unitList(new MarketDataUnit[]{ MarketDataUnit.IB_DIVIDEND_YIELD_TTM });
    
    public DividendYieldColumn() {
        super(407,1203);
        setHeader(LabelKeys.DIVIDEND_YIELD.get());
        setToolTip(LabelKeys.DIVIDEND_YIELD_TIP.get());
    }

    @Override
    public Object getValue(RowItem ri) {
        // While inverted is false, a row with no dividend ticks gives a null cell; otherwise the
        // cell holds the yield display for the row's price.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return null;
            filter = found;
        }
        return filter.getYieldDisplay(ri.getPrice());
    }

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object value) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    @Override
    public String getDividendText(TableView tableView, Object value, MouseEvent event) {
        return AbstractDividendColumn.getDividendLabel((RowItem)value, event);
    }

    @Override
    public String getDescription() {
        return LabelKeys.DIVIDEND_YIELD_DESCRIPTION.get();
    }

    @Override
    public IRowsMetrics.MetricRange getMetricRange() {
        // Yields are classed in the percentage range, so metrics over this column treat its values
        // as percentages.
        return IRowsMetrics.MetricRange.PCT;
    }
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }

    @Override
    protected double getTickDetails(RowItem ri) {
        // Numeric counterpart of getValue: while inverted is false, a row with no dividend ticks
        // gives Double.MAX_VALUE instead of null; otherwise the result is the raw yield for the
        // row's price.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return Double.MAX_VALUE;
            filter = found;
        }
        return filter.getYield(ri.getPrice());
    }
}
