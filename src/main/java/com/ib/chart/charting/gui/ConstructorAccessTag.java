package com.ib.chart.charting.gui;

/**
 * Marker type that selects the package-private constructor of
 * {@link TimePeriodItemRow}.
 */
class ConstructorAccessTag {
}
