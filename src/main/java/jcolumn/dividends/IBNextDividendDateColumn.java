/*
 * Shows the next dividend date as left-aligned text, with an icon for some payments. getValue
 * returns the date's display form, and getTickDetails turns the Date into its millisecond time.
 * customizeRenderer sets or clears the icon based on the payment that AbstractDividendColumn finds
 * for the row. Rendering can also flip the base class's static inverted flag, which changes how
 * every dividend column and findDividend treat missing data on later calls.
 */
package jcolumn.dividends;

import feature.dividends.DividendPayment;

import torlerel.TickFilter;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.RowItem;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;

import jtable.basic.TextRenderer;
import jtable.basic.TableView;

import trader.common.IconResources;
import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

public class IBNextDividendDateColumn extends TorleRelDividendColumn {
    private static final List<MarketDataUnit> marketDataUnits = unitList(new MarketDataUnit[]{ MarketDataUnit.IB_NEXT_DIVIDEND_DATE });
    
    public IBNextDividendDateColumn() {
        super(483, 1205);
        setHeader(LabelKeys.NEXT_DIVIDEND_DATE.get());
        setToolTip(LabelKeys.NEXT_DIVIDEND_DATE_TIP.get());
        setAlignment(2);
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
        return filter.getNextDividendDateDisplay();
    }

    @Override
    public String getDividendText(TableView tableView, Object value, MouseEvent event) {
        return AbstractDividendColumn.getDividendSummary((RowItem)value, event);
    }

    @Override
    public TableCellRenderer getRenderer(TableView tableView) {
        // A plain text renderer supplies the component, and customizeRenderer then adds the icon
        // to it when it is a JLabel.
        return TextRenderer.DEFAULT;
    }

    @Override
    public void customizeRenderer(TableView tableView, Object value, Component component, boolean selected, boolean focused) 
    {
        boolean flag = inverted;
        super.customizeRenderer(tableView, value, component, selected, focused);
        Component target = component;
        // With inverted false, only JLabel components are decorated. The icon is reset to null
        // unless a payment exists with status code 1, so a reused label does not keep an icon from
        // an earlier row.
        if(flag || (target instanceof JLabel))
        {
            JLabel label = (JLabel)target;
            DividendPayment payment = AbstractDividendColumn.getPayment((RowItem) value); 
            Icon icon = null;
            if(flag || payment != null)
                if (payment.getStatus().getCode() == 1L) 
                    icon = IconResources.NEXT_DIVIDEND_DATE_ICON.getIcon();
            label.setIcon(icon);            
        }
        // When DebugFlags.enabled is set, each render call flips the shared inverted flag that all
        // dividend columns and findDividend read.
        if(DebugFlags.enabled)
            inverted = !flag;
    }
    
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }

    @Override
    protected double getTickDetails(RowItem ri) {
        // While inverted is false, missing ticks and a missing date both give Double.MAX_VALUE.
        // Otherwise the date becomes its epoch milliseconds: a date 1500 ms after the epoch yields
        // 1500.0.
        boolean flag = inverted;
        TickFilter found = findDividend(ri);
        TickFilter filter = found;
        if(!flag)
        {
            if(filter == null)
                return Double.MAX_VALUE;
            filter = found;
        }
        Date date = filter.getNextDividendDate();
        if(!flag)
        {
            if(date == null)
                return Double.MAX_VALUE;
            date = found.getNextDividendDate();
        }
        return date.getTime();
    }      
}
