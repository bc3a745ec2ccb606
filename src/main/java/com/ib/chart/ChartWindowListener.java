/*
 * Callback interface a chart window calls once its charts are restored and again when settings are
 * applied.
 */
package com.ib.chart;

import belvalio.chart.ChartWindowSetting;

/**
 * Told when a chart window has restored its charts and when its settings are applied.
 */
public interface ChartWindowListener
{
    void onRestored();

    void applySettings(ChartWindowSetting settings);
}
