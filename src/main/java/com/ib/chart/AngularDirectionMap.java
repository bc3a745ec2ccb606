/*
 * A restore ends in either onRestored or onFailure, and onFailure carries the
 * ChartSettingsException.
 */
package com.ib.chart;

import belvalio.chart.ChartSettingsException;

/**
 * Told once how restoring the charts of a window ended.
 */
interface AngularDirectionMap
{
    void onRestored();

    void onFailure(ChartSettingsException e);
}
