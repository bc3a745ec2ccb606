/*
 * Auction price column: it shows the market record's price text, sorts by the numeric price, and
 * uses the shared auction tooltip.
 */
package jcolumn.auction;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.record.MarketDataUnit;
import jclient.record.MarketRecord;

import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.TableView;

public class AuctionPriceColumn extends AbstractAuctionColumn
{
	private static final List<MarketDataUnit> marketUnits;
	
	static
	{
		marketUnits = unitList(
				new MarketDataUnit[] { MarketDataUnit.AUCTION_PRICE });
	}
	
	public AuctionPriceColumn()
	{
		super(377, 1520);
		setHeaderName(Language.get("AuctionPrice"));
		
		setHeaderTip(Language.get("AuctionPriceTip"));
	}
	
	/**
	 * The incoming numVisibleTabs is replaced by the constant 377, the same value the constructor
	 * passes as preferred.
	 */
	public @Override void init(ClientApp app, Layout parent, int numVisibleTabs)
	{
		super.init(app, parent, 377);
	}
	
	/**
	 * With the toggle clear, a row without a market record shows null instead of price text.
	 */
	public @Override Object getValue(RowItem rowx)
	{
		MarketRecord record = getMarketRecord(rowx);
		boolean t = AbstractAuctionColumn.stateToggle;
		if (t)
		{
			;
		}
		else
		{
			if (MarketRecord.isNull(record))
			{
				return null;
			}
		}
		
		return record.getPriceText();
	}
	
	/**
	 * While the toggle is clear, rows whose getValue is null get no tooltip.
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
	
	public @Override List<MarketDataUnit> getMarketDataUnits()
	{
		return marketUnits;
	}
	
	/**
	 * With the toggle clear, rows without a record sort as Double.MAX_VALUE, after every real
	 * price in ascending order.
	 */
	public @Override double sortValue(RowItem rowx)
	{
		MarketRecord record = getMarketRecord(rowx);
		boolean t = AbstractAuctionColumn.stateToggle;
		if (t)
		{
			;
		}
		else
		{
			if (MarketRecord.isNull(record))
			{
				return Double.MAX_VALUE;
			}
		}
		
		return record.getPrice();
	}
}
