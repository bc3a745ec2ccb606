package com.ib.chart.settings.gui;

import java.awt.Color;

/**
 * Sets the parameter value as the color to be applied.
 */
class ColorFillAction extends ColorHolderBase {
	
	public ColorFillAction(Color c) {
		super(c);
	}
	
	@Override
	public void apply(ColorRow row) {
		// Every row this action is applied to gets the same held color.
		row.setColor(getColor());		
	}
}
