package com.ib.chart.settings.gui;

/**
 * Marker type that selects the package-private constructor of
 * {@link OptionsBasketTable}.
 */
class ChartOptionsDialogAccess {
}
