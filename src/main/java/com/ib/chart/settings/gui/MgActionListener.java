package com.ib.chart.settings.gui;

/**
 * Marker type that selects the package-private constructor of
 * {@link DeleteTemplateEditor} and {@link EditTemplateEditor}.
 */
class MgActionListener {
}
