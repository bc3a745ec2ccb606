/*
 * Legend icon that opens the configuration editor for the plot whose graph settings it holds. Its
 * identifier is the localized "Configure_sth" text filled with the plot name, and its bounds take
 * the icon's size. Activation and enabled state follow the same rules as the calculated-index and
 * indicative-data icons.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.ChartContext;

import com.ib.support.indicator.IndicatorDefinition;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

import ji18n.Language;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import trader.common.IconResources;

/** Legend entry that supports configuring the settings of a plot */
public class ConfigureLegendItem extends LegendItemBase {
	private static final Image ICON = IconResources.CONFIGURE.getImage();

	private final ChartContext chart;
	private final TwsGraphSettings settings;

	public static int getIconWidth() {
		return ICON.getWidth( null);
	}

	public static int getIconHeight() {
		return ICON.getHeight( null);
	}

	public ConfigureLegendItem( ChartContext chartParam, TwsGraphSettings settingsParam, String nameParam, int xMax, int yMinParam) {
		// The xMax and yMinParam values become the top-left corner of the icon rectangle.
		super( ICON, Language.getText( "Configure_sth", nameParam), new Rectangle2D.Double( xMax, yMinParam, getIconWidth(), getIconHeight() ) );

		chart = chartParam;
		settings = settingsParam;
	}

	@Override
	public void activate() {
		// Indicator settings win over the primary and comparison checks. A comparison that needs
		// no index falls through to the generic settings editor.
		if (settings.isIndicator()) {
			IndicatorDefinition definition = settings.getIndicator();
			GraphKey graphKey = definition.getGraphKey( settings);
			chart.getActions().editIndicator( graphKey, definition);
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
		boolean z = chart.isInactive();

		// At depth zero the item is enabled only while the chart is not inactive; at any other
		// depth the inactive flag is returned as is.
		if (depth == 0) {
			return !z;
		}

		return z;
	}
}
