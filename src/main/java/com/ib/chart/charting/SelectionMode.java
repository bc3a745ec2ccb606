/*
 * Hand-written enumeration with two values, FIXED and FLEXIBLE, compared by identity. values hands
 * out the shared array itself.
 */
package com.ib.chart.charting;

public class SelectionMode {
   public static final SelectionMode FIXED = new SelectionMode();
   public static final SelectionMode FLEXIBLE = new SelectionMode();
   private static final SelectionMode[] ALL = new SelectionMode[]{FIXED, FLEXIBLE};

   public static SelectionMode[] values() {
      return ALL;
   }

   private SelectionMode() {
   }
}
