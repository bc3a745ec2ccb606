/*
 * Orders graph settings lexicographically by the String.valueOf text of each, so a null entry
 * sorts as the word null.
 */
package com.ib.chart.charting;

import java.util.Comparator;

import belvalio.chart.TwsGraphSettings;

class SettingsStringComparator implements Comparator<TwsGraphSettings> {
   final ChartContext context;

   SettingsStringComparator(ChartContext context) {
      this.context = context;
   }

   @Override
   public int compare(TwsGraphSettings first, TwsGraphSettings second) {
      return String.valueOf(first).compareTo(String.valueOf(second));
   }
}
