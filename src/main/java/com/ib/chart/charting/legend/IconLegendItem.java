/*
 * Base for legend icons that switch something on or off. Subclasses report the current state and a
 * label, and the icon and tooltip are picked from that state on each call. The icon shows what a
 * click would do, so a shown item displays the hide icon with a "Hide_sth" tooltip.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.plot.CandlePlot;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

import ji18n.Language;

import trader.common.IconResources;

/**
 * A legend item that is displayed as an icon.
 *
 */
public abstract class IconLegendItem extends LegendItemBase {
	private static final Image HIDE_ICON = IconResources.HIDE.getImage();
	private static final Image SHOW_ICON = IconResources.SHOW.getImage();

	private final CandlePlot plot;

	protected abstract boolean isShown();

	protected abstract String getLabelName();

	protected CandlePlot getChartPlot() {
		return plot;
	}


	public IconLegendItem( CandlePlot plotParam, int xStart, int yStartParam) {
		// No icon or identifier is passed here, because getIcon and getToolTip supply them from
		// the current state. The rectangle is sized from the hide icon for both states.
		super( null, "", new Rectangle2D.Double( xStart, yStartParam, getIconWidth(), getIconHeight() ) );

		plot = plotParam;
	}

	public static int getIconWidth() {
		return HIDE_ICON.getWidth( null);
	}

	public static int getIconHeight() {
		return HIDE_ICON.getHeight( null);
	}

	@Override
	public boolean isEnabled() {
		boolean chartInactive = plot.getChart().isInactive();
		// At depth zero the item is enabled only while the chart is not inactive; otherwise the
		// inactive flag is returned.
		if (depth == 0) {
			return !chartInactive;
		}
		return chartInactive;
	}

	@Override
	protected Image getIcon() {
		boolean isShown = isShown();
		if (isShown) {
			return HIDE_ICON;
		}
		return SHOW_ICON;
	}

	@Override
	protected String getToolTip() {
		String labelKey = isShown() ? "Hide_sth" : "Show_sth";
		return Language.getText( labelKey, getLabelName() );
	}
}
