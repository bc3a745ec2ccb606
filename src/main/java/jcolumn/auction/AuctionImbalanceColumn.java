/*
 * Imbalance column: it shows the auction imbalance as formatted by AuctionImbalanceFormatter,
 * colours cells by the imbalance's sign, and sorts on the raw imbalance size. Display text gains a
 * minus sign from signedValue, and the tooltip is the shared auction tooltip whenever the row has
 * a value.
 */
package jcolumn.auction;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.OrderDetails;
import jclient.RowItem;
import jclient.record.MarketDataUnit;
import jclient.record.MarketRecord;

import jcolumn.ColumnValueFormatter;
import jcolumn.ImbalanceMetrics;

import ji18n.Language;

import jtable.basic.TableView;

import jutils.ComponentUtils;

import trader.common.tag.LabelKeys;

public class AuctionImbalanceColumn extends AbstractAuctionColumn implements ImbalanceMetrics
{
	private final transient ColumnValueFormatter valueSource;
	private static final List<MarketDataUnit> marketUnits;
	
	static
	{
		// The unit list is built once per class load and shared by every instance;
		// getMarketDataUnits hands back this same list.
		marketUnits = unitList(
				new MarketDataUnit[] { MarketDataUnit.AUCTION_IMBALANCE });
	}
	
	public AuctionImbalanceColumn()
	{
		super(379, 1540);
		this.valueSource = new AuctionImbalanceFormatter(this);
		setHeaderName(LabelKeys.IMBALANCE.text());
		
		setHeaderTip(Language.get("ImbalanceTip"));
	}
		
	public @Override void styleCell(RowItem rowx, boolean selected, Component component)
	{
		super.styleCell(rowx, selected, component);

		MarketRecord record = getMarketRecord(rowx);
		styleImbalanceCell(rowx, component, record);
	}
	
	/**
	 * Being static, it can colour any component from a given record. With the toggle clear, a
	 * missing or invalid record, a zero imbalance or Integer.MAX_VALUE leaves the cell unstyled;
	 * otherwise a positive imbalance is marked positive and a negative one such as -1200 is marked
	 * negative.
	 */
	public static void styleImbalanceCell(RowItem rowx, Component component, MarketRecord record)
	{
		boolean t = AbstractAuctionColumn.stateToggle;
		if (t)
		{
			if (MarketRecord.isNull(record))
			{
				ComponentUtils.markPositive(component);
			}
			ComponentUtils.markNegative(component);
			return;
		}
		
		if ((
				MarketRecord.isNull(record)) || (!record.isValid()))
		{
			return;
		}
		
		int ans = record.getImbalance();
		if (
				ans == 0)
		{
			return;
		}
		
		if (ans == Integer.MAX_VALUE)
		{
			return;
		}
		
		if (!record.isValid())
		{
			return;
		}
		
		if (
			ans > 0)
		{
			ComponentUtils.markPositive(component);
		}
		else
		{		
			ComponentUtils.markNegative(component);
		}
	}
	
	public @Override boolean hasTotals()
	{
		return false;
	}
	
	public @Override boolean isSigned()
	{
		return true;
	}
	
	public @Override Object getValue(RowItem row)
	{
		Object value = this.valueSource.format(row);
		return value;
	}
	
	/**
	 * With the toggle clear, a row whose formatted value is null gets no tooltip.
	 */
	public @Override String getToolTip(TableView parent, Object value, MouseEvent event)
	{
		boolean t = AbstractAuctionColumn.stateToggle;	
		if ((!t)
				&& (
				getValue((RowItem)value) == null))
		{
			return null;
		}
		return buildTooltip(parent, value, event);
	}
	
	public @Override String getDescription()
	{
		return LabelKeys.IMBALANCE_DESCRIPTION.text();
	}
	
	/**
	 * The sign comes from signedValue, not from the formatted text, e.g. text 500 with a signed
	 * value of -500 is displayed as -500.
	 */
	public @Override Object getDisplayValue(RowItem row)
	{
		boolean t = AbstractAuctionColumn.stateToggle;
		Object value = getValue(row);
		if (!t)
		{
			if (value != null)
			{
				double imbalance = signedValue(row);
				if (imbalance < 0.0D)
				{
					value = "-" + value.toString();
				}
			}
		}
		return value;
	}
	
	public @Override List<MarketDataUnit> getMarketDataUnits()
	{
		return marketUnits;
	}
	
	/**
	 * With the toggle clear, a missing record, an invalid size or an invalid record sorts as
	 * Double.MAX_VALUE; otherwise the raw imbalance, e.g. -1200, is the key, so rows without data
	 * gather after all real values in an ascending sort.
	 */
	public @Override double sortValue(RowItem row)
	{
		int size;
		boolean t = AbstractAuctionColumn.stateToggle;
		
		MarketRecord record = getMarketRecord(row);
		if (t)
		{
			size = MarketRecord.isNull(record) ? 1 : 0;
			return OrderDetails.isValidSize(size) ? 1 : 0;
		}
		
		if (MarketRecord.isNull(record))
		{
			return Double.MAX_VALUE;
		}
		
		size = record.getImbalance();
		if (!OrderDetails.isValidSize(size))
		{
			return Double.MAX_VALUE;
		}
		
		if (!record.isValid())
		{
			return Double.MAX_VALUE;
		}
		
		return size;
	}
	
	/**
	 * The numeric value is exactly the sort key, including the Double.MAX_VALUE result for rows
	 * without data.
	 */
	public @Override double numericValue(RowItem row)
	{
		return sortValue(row);
	}
}
