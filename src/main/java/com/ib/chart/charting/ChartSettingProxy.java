/*
 * Provides a settings toggle whose on/off state is the owner ChartContext's hidden flag rather
 * than an entry in the TwsChartSettings options, so neither method uses the settings argument.
 * Outside debug mode it reads as enabled while the context is not hidden.
 */
package com.ib.chart.charting;

import belvalio.chart.TwsChartSettings;

class ChartSettingProxy extends ChartSettingToggle {
   final ChartContext owner;

   ChartSettingProxy(ChartContext owner, String key, String label) {
      super(key, label);
      this.owner = owner;
   }

   @Override
   public boolean isEnabled(TwsChartSettings settings) {
      boolean hidden = this.owner.isHidden();
      return !ChartContext.debugMode ? !hidden : hidden;
   }

   @Override
   public void applyTo(TwsChartSettings settings) {
      // Applying flips the owner's hidden state, so each call reverses what isEnabled reports
      // next.
      this.owner.toggleHidden();
   }
}
