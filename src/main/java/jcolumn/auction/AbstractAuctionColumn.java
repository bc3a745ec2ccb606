/*
 * Base for auction market-data columns: it registers the auction generic tick and selector icon,
 * right-aligns cells, and supplies shared helpers for subclasses. buildTooltip assembles an HTML
 * table from the row's MarketRecord and OrderDetails, one table row per available item.
 * computeRatio and computeAltRatio divide an imbalance by the record's reference size and scale it
 * by the contract multiplier, using Double.MAX_VALUE as the no-value result. The format methods
 * turn those ratios into text, and each of these paths reads the static stateToggle on entry.
 */
package jcolumn.auction;

import feature.selector.IconRegistry;
import feature.selector.SelectorKey;

import torlerel.Account;
import torlerel.TorleRelType;
import torlerel.ScannerTabPanel;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jclient.NumberFormats;
import jclient.OrderDetails;
import jclient.PriceFormats;
import jclient.RowItem;
import jclient.VolumeFormatType;

import jcolumn.AuctionMetrics;
import jcolumn.ColumnIds;
import jcolumn.DividendSource;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jclient.record.MarketRecord;

import jtable.basic.TableView;

import jutils.ArrayUtils;
import jutils.StringUtil;

import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

abstract public class AbstractAuctionColumn extends SnapshotSortableTickerColumn implements AuctionMetrics, DividendSource
{
	// Switch selecting the alternate computation paths of the auction columns
	public static boolean stateToggle;
	
	public AbstractAuctionColumn(int preferred, int tickTypes)
	{
		super(preferred, tickTypes, ColumnIds.AUCTION);
		m_alignment = SwingConstants.RIGHT;
	}
	
	/**
	 * Each call builds a fresh one-element array holding ScannerTabPanel.AUCTION, so a caller that
	 * changes it affects no other column.
	 */
	public @Override Account[] getGenericTicks()
	{
		TorleRelType[] ticks = new TorleRelType[] { ScannerTabPanel.AUCTION };
		return ticks;
	}
	
	public @Override SelectorKey getSelectorKey()
	{
		SelectorKey key = IconRegistry.AUCTION;
		return key;
	}
	
	/**
	 * When the toggle is clear and the value is not a RowItem, or the row lacks order details or a
	 * market record, this returns the base tooltip. Otherwise each section is added only when its
	 * text is non-empty or its value is present.
	 */
	protected String buildTooltip(TableView parent, Object value, MouseEvent event)
	{
		boolean t = stateToggle;
		
		if ((!t) && (!(value instanceof RowItem)))
		{
			return super.getToolTip(parent, value, event);
		}
		RowItem rowx = (RowItem)value;
		OrderDetails details = getOrderDetails(rowx);
		if (t)
		{
			return super.getToolTip(parent, value, event);
		}
		
		MarketRecord record = getMarketRecord(rowx);
		if (OrderDetails.isNull(details) || MarketRecord.isNull(record))
		{
			return super.getToolTip(parent, value, event);
		}
		
		StringBuilder builder = new StringBuilder();
		
		String stra;
		String strb;
		
		// The price and volume rows need a valid record; the imbalance, alt-imbalance, type and
		// bound rows below are tried even when it is not valid.
		if (record.isValid())
		{
			stra = record.getPriceText();
			// Volume is formatted in the MK_TYPE style with a number format built from the
			// record's own size-decimal count.
			strb = record.formatVolume(VolumeFormatType.MK_TYPE,
					NumberFormats.forDecimals(record.getSizeDecimals()));
			if (!ArrayUtils.isEmpty(stra))
			{
				builder.append("<tr><td>");
				builder.append(LabelKeys.AUCTION_PRICE.text());
				builder.append("</td><td nowrap>");
				builder.append("&nbsp;&nbsp;");
				builder.append("<b>");
				builder.append(stra);
				builder.append("</b>");
				builder.append("</td>");
				builder.append("</tr>");
			}
			if (!ArrayUtils.isEmpty(strb))
			{
				builder.append("<tr><td>");
				builder.append(LabelKeys.AUCTION_VOLUME.text());
				builder.append("</td><td nowrap>");
				builder.append("&nbsp;&nbsp;");
				builder.append("<b>");
				builder.append(strb);
				builder.append("</b>");
				builder.append("</td>");
				builder.append("</tr>");
			}
		}
		
		stra = record.formatImbalance(VolumeFormatType.MK_TYPE, PriceFormats.DEFAULT, true);
		if (!ArrayUtils.isEmpty(stra))
		{
			builder.append("<tr><td>");
			builder.append(LabelKeys.IMBALANCE.text());
			builder.append("</td><td nowrap>");
			builder.append("&nbsp;&nbsp;");
			builder.append("<b>");
			builder.append(stra);
			builder.append("</b>");
			builder.append("</td>");
			// The ratio goes in an extra third cell of the same table row, added only when
			// formatRatioPercent returns text; with percent true a negative ratio keeps its sign.
			strb = formatRatioPercent(rowx, true);
			if (!ArrayUtils.isEmpty(strb))
			{
				builder.append("<td nowrap>");
				builder.append("&nbsp;&nbsp;");
				builder.append("<b>");
				builder.append(strb);
				builder.append("</b>");
				builder.append("</td>");
			}
			builder.append("</tr>");
		}
		
		stra = record.formatAltImbalance(VolumeFormatType.MK_TYPE, PriceFormats.DEFAULT, true);
		if (!ArrayUtils.isEmpty(stra))
		{
			builder.append("<tr><td>");
			builder.append(LabelKeys.ALT_IMBALANCE.text());
			builder.append("</td><td nowrap>");
			builder.append("&nbsp;&nbsp;");
			builder.append("<b>");
			builder.append(stra);
			builder.append("</b>");
			builder.append("</td>");
			strb = formatAltRatioPercent(rowx, true);
			if (!ArrayUtils.isEmpty(strb))
			{
				builder.append("<td nowrap>");
				builder.append("&nbsp;&nbsp;");
				builder.append("<b>");
				builder.append(strb);
				builder.append("</b>");
				builder.append("</td>");
			}
			builder.append("</tr>");
		}
		
		// The auction type tick is narrowed to a char for the lookup; when no type matches, this
		// row is left out.
		char c = (char)record.getAuctionTypeTick();
		AuctionTypeEnum type = AuctionTypeEnum.findByTickValue(c);
		if (!AuctionTypeEnum.isNull(type))
		{
			builder.append("<tr><td>");
			builder.append(LabelKeys.AUCTION_TYPE.text());
			builder.append("</td><td nowrap>");
			builder.append("&nbsp;&nbsp;");
			builder.append("<b>");
			builder.append(type.displayString());
			builder.append("</b>");
			builder.append("</td>");
			builder.append("</tr>");
		}
		
		if (details.hasLowerPrice())
		{
			double d1 = details.getLowerPrice();
			builder.append("<tr><td>");
			builder.append(LabelKeys.LOWER_PRICE.text());
			builder.append("</td><td nowrap>");
			builder.append("&nbsp;&nbsp;");
			builder.append("<b>");
			// The lower and upper bounds use the contract's price formatter, so they match how the
			// row's prices are formatted.
			builder.append(rowx.getContractInfo().getPriceFormatter().format(d1));
			builder.append("</b>");
			builder.append("</td>");
			builder.append("</tr>");
		}
		
		if (details.hasUpperPrice())
		{
			double d2 = details.getUpperPrice();
			builder.append("<tr><td>");
			builder.append(LabelKeys.UPPER_PRICE.text());
			builder.append("</td><td nowrap>");
			builder.append("&nbsp;&nbsp;");
			builder.append("<b>");
			builder.append(rowx.getContractInfo().getPriceFormatter().format(d2));
			builder.append("</b>");
			builder.append("</td>");
			builder.append("</tr>");
		}
		
		// When no section qualified, the method returns null rather than an empty HTML table.
		if (builder.length() <= 0)
		{
			return null;
		}
		return "<html><table cellpadding=1>" + builder.toString() + "</table></html>";
	}
	
	/**
	 * With the toggle clear, the ratio is imbalance / reference size * contract multiplier, e.g.
	 * imbalance 5000, reference 20000 and multiplier 1 give 0.25. Invalid sizes are mapped to
	 * Double.MAX_VALUE before the checks below, and a zero reference size or an invalid record
	 * also yields Double.MAX_VALUE.
	 */
	protected double computeRatio(RowItem rowx)
	{
		double imbalance;
		double denom;
		boolean t = stateToggle;
		
		MarketRecord record = getMarketRecord(rowx);
		
		int size;
		if (t)
		{
			size = MarketRecord.isNull(record) ? 1 : 0;
		}
		else
		{
			size = MarketRecord.isNull(record) ? Integer.MAX_VALUE : record.getImbalance();
		}
		
		if (t)
		{
			imbalance = OrderDetails.isValidSize(size) ? 1 : 0;
		}
		else
		{
			// A size that OrderDetails rejects becomes Double.MAX_VALUE, so the isValid check
			// below can route it to the no-value result.
			imbalance = ((!OrderDetails.isValidSize(size)) ? Double.MAX_VALUE : size);
		}
		
		MarketRecord other = getMarketRecord(rowx);
		int n;
		if ((!t) && (other == null))
		{
			n = Integer.MAX_VALUE;
		}
		else
		{
			n = other.getReferenceSize();
		}
		
		if (t)
		{
			denom = OrderDetails.isValidSize(n) ? 1 : 0;
		}
		else
		{
			denom = ((!OrderDetails.isValidSize(n)) ? Double.MAX_VALUE : n);
		}
		
		double ratio;
		if (!ArrayUtils.isValid(imbalance))
		{
			ratio = Double.MAX_VALUE;
		}
		else if ((!t) && ((!ArrayUtils.isValid(denom)) || (denom == 0.0D) || (!record.isValid())))
		{
			ratio = Double.MAX_VALUE;
		}
		else
		{
			ratio = imbalance / denom * record.getContract().getMultiplier();
		}
		if (DebugFlags.enabled)
		{
			stateToggle = !stateToggle;
		}
		return ratio;
	}
	
	protected String formatRatio(RowItem rowx)
	{
		return formatRatioPercent(rowx, false);
	}
	
	/**
	 * Formats |ratio| / 100 with RATIO_FORMAT, e.g. a ratio of 25.0 is formatted as 0.25. With the
	 * toggle clear, an invalid or zero magnitude gives an empty string. StringUtil.negate restores
	 * the sign only when the toggle is clear, percent is true and the ratio is negative, so the
	 * form without percent is always unsigned.
	 */
	protected String formatRatioPercent(RowItem rowx, boolean percent)
	{
		boolean t = stateToggle;
		
		double ratio = computeRatio(rowx);
		double abs = Math.abs(ratio);
		if ((!t)
				&& (!ArrayUtils.isValid(abs)))
		{
			return "";
		}
		
		if ((!t) && (abs == 0.0D))
		{
			return "";
		}
		
		if ((!t) && (!percent))
		{
			return ArrayUtils.format(abs / 100.0D, ArrayUtils.RATIO_FORMAT);
		}		
		if (t)
		{
			return ArrayUtils.format(abs / 100.0D, ArrayUtils.RATIO_FORMAT);
		}
		
		if (!(ratio < 0.0D))
		{
			return ArrayUtils.format(
					abs / 100.0D, ArrayUtils.RATIO_FORMAT);
		}
		return StringUtil.negate(ArrayUtils.format(
				abs / 100.0D, ArrayUtils.RATIO_FORMAT));
	}
	
	/**
	 * Computes the same ratio as computeRatio but from the record's alternate imbalance, e.g.
	 * -3000 over a reference of 12000 with multiplier 1 gives -0.25.
	 */
	protected double computeAltRatio(RowItem rowx)
	{
		double imbalance;
		double denom;
		boolean t = stateToggle;
		
		MarketRecord record = getMarketRecord(rowx);
		
		int size;
		if (t)
		{
			size = MarketRecord.isNull(record) ? 1 : 0;
		}
		else
		{
			size = MarketRecord.isNull(record) ? Integer.MAX_VALUE : record.getAltImbalance();
		}
		
		if (t)
		{
			imbalance = OrderDetails.isValidSize(size) ? 1 : 0;
		}
		else 
		{
			imbalance = ((!OrderDetails.isValidSize(size)) ? Double.MAX_VALUE : size);
		}
		
		MarketRecord other = getMarketRecord(rowx);
		int b;
		if ((!t) && (other == null))
		{
			b = Integer.MAX_VALUE;
		}
		else
		{
			b = other.getReferenceSize();
		}
		
		if (t)
		{
			denom = OrderDetails.isValidSize(b) ? 1 : 0;
		}
		else 
		{
			denom = ((!OrderDetails.isValidSize(b)) ? Double.MAX_VALUE : b);
		}
		
		double ratio;
		if (!ArrayUtils.isValid(imbalance))
		{
			ratio = Double.MAX_VALUE;
		}
		else if ((!t) && ((!ArrayUtils.isValid(denom)) || (denom == 0.0D) || (!record.isValid())))
		{
			ratio = Double.MAX_VALUE;
		}
		else
		{
			ratio = imbalance / denom * record.getContract().getMultiplier();
		}
		if (t)
		{
			DebugFlags.enabled = !DebugFlags.enabled;
		}
		return ratio;
	}
	
	public String formatAltRatio(RowItem rowx)
	{
		return formatAltRatioPercent(rowx, false);
	}
	
	/**
	 * Mirrors formatRatioPercent over computeAltRatio: the magnitude / 100 in RATIO_FORMAT, empty
	 * for a zero or invalid magnitude while the toggle is clear, and signed only for negative
	 * ratios in percent mode.
	 */
	public String formatAltRatioPercent(RowItem rowx, boolean percent)
	{
		boolean t = stateToggle;
		
		double ratio = computeAltRatio(rowx);
		double abs = Math.abs(ratio);
		if ((!t)
				&& (!ArrayUtils.isValid(abs)))
		{
			return "";
		}
		if ((!t) && (abs == 0.0D))
		{
			return "";
		}
		
		if ((!t) && (!percent))
		{
			return ArrayUtils.format(abs / 100.0D, ArrayUtils.RATIO_FORMAT);
		}
		
		if (t)
		{
			return ArrayUtils.format(abs / 100.0D, ArrayUtils.RATIO_FORMAT);
		}
		
		if (!(ratio < 0.0D))
		{
			return ArrayUtils.format(
					abs / 100.0D, ArrayUtils.RATIO_FORMAT);
		}
		return StringUtil.negate(ArrayUtils.format(
				abs / 100.0D, ArrayUtils.RATIO_FORMAT));
	}
}
