/*
 * A fixed pairing of an adjustable chart color and its display name, exposed as a chart settings
 * item.
 */
package com.ib.chart.charting.gui;

import cybezo.settings.AdjustableChartColor;

import com.ib.chart.settings.gui.ChartSettingsItem;

class ChartColorEntry implements ChartSettingsItem{

	/**
	 * getColor returns this same object, not a copy.
	 */
	final AdjustableChartColor color;
	final String name;
	final ChartColorsPanel owner;
	
	ChartColorEntry(ChartColorsPanel owner, AdjustableChartColor color, String name){
		this.owner = owner;
		this.color =color;
		this.name = name;
	}
	
	@Override
	public AdjustableChartColor getColor() {
		return color;
	}

	@Override
	public String getName() {
		return name;
	}
}
