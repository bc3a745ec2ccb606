package com.ib.chart.charting.tooltip;

/**
 * Reports whether a tooltip currently has content and whether it is enabled.
 */
public interface TooltipAvailability {
	
	boolean hasContent();
	boolean isEnabled();

}
