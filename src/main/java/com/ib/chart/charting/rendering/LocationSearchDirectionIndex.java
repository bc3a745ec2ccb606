/*
 * Builds a table once, at class load, from each search-direction constant's ordinal to a case
 * number: END gets 1, OUTSIDE_IN_REVERSE_ORDER gets 2, and every other constant stays 0.
 */
package com.ib.chart.charting.rendering;

/**
 * Maps {@link GraphRenderAdapter.LocationSearchDirection} constants to switch indices.
 */
class LocationSearchDirectionIndex {
  static final int[] ordinalMap;
  static {
    ordinalMap = new int[GraphRenderAdapter.LocationSearchDirection.values().length];
    try {
      // If a constant is absent at run time, the resulting NoSuchFieldError is swallowed so the
      // remaining entries still load.
      ordinalMap[GraphRenderAdapter.LocationSearchDirection.END.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[GraphRenderAdapter.LocationSearchDirection.OUTSIDE_IN_REVERSE_ORDER.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
