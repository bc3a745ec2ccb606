/*
 * Describes a named chart option with a key and a display label. It reads as enabled when the key
 * is among the settings' enabled options, and applyTo passes the key to toggleOption. Subclasses
 * such as ChartSettingProxy override both methods to use other state.
 */
package com.ib.chart.charting;

import belvalio.chart.TwsChartSettings;

public class ChartSettingToggle {
   private final String key;
   private final String label;

   public String getKey() {
      return this.key;
   }

   public String getLabel() {
      return this.label;
   }

   public ChartSettingToggle(String key, String label) {
      this.key = key;
      this.label = label;
   }

   public boolean isEnabled(TwsChartSettings settings) {
      return settings.getEnabledOptions().contains(this.key);
   }

   public void applyTo(TwsChartSettings settings) {
      settings.toggleOption(this.key);
   }
}
