/*
 * Legend icon for a calculated index price. Clicking it opens the editor that matches the kind of
 * graph settings it belongs to. It is enabled according to the chart's inactive flag and the
 * shared depth counter, and its bounds take the icon's own size.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.ChartContext;

import com.ib.support.indicator.IndicatorDefinition;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import trader.common.IconResources;

public class CalculatedIndexLegendItem extends LegendItemBase {
	private static final Image ICON = IconResources.CALCULATED_INDEX.getImage();

	public static final String KEY = "__calculated_index_price__";

	private final ChartContext chart;
	private final TwsGraphSettings settings;

	public static int getIconWidth() {
		return ICON.getWidth( null);
	}

	public static int getIconHeight() {
		return ICON.getHeight( null);
	}

	public CalculatedIndexLegendItem( ChartContext chartParam, TwsGraphSettings settingsParam, int x, int y) {
		// The identifier joins KEY, the separator and the settings id, so settings id 7 gives
		// "__calculated_index_price__#7". The bounds start at (x, y).
		super( ICON, KEY + SEPARATOR + settingsParam.getId(), new Rectangle2D.Double( x, y, getIconWidth(), getIconHeight() ) );

		chart = chartParam;
		settings = settingsParam;
	}

	@Override
	public void activate() {
		// The checks run in a fixed order, so indicator settings go to the indicator editor before
		// the primary or comparison checks. A comparison that needs no index falls through to the
		// generic settings editor.
		if (settings.isIndicator()) {
			IndicatorDefinition indexDefinition = settings.getIndicator();
			GraphKey graphKey = indexDefinition.getGraphKey( settings);
			chart.getActions().editIndicator( graphKey, indexDefinition);
			return;
		}

		if (settings.isPrimary()) {
			chart.getActions().onPrimaryChartParameters();
			return;
		}

		if (settings.isComparison()) {
			if (settings.needsIndex()) {
				chart.getActions().onCompareToIndex();
				return;
			}
		}

		chart.getActions().editSettings( settings.getSettingsKey() );
	}

	@Override
	public boolean isEnabled() {
		boolean inactive = chart.isInactive();

		// At depth zero the item is enabled only while the chart is not inactive; at any other
		// depth the inactive flag itself is returned.
		if (depth == 0) {
			return !inactive;
		}

		return inactive;
	}
}
