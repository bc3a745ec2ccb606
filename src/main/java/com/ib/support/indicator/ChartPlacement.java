/*
 * Two placements; IBIndicator.getPlacement picks SEPARATE whenever isSeparate is true.
 */
package com.ib.support.indicator;

/** Where an indicator is drawn: over the price chart or in a pane of its own. */
public enum ChartPlacement {
    OVERLAY,
    SEPARATE
}
