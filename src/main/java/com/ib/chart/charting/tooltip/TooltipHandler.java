package com.ib.chart.charting.tooltip;

/**
 * Tooltip selection state that can be selected, cleared and queried.
 */
public interface TooltipHandler {

    /**
     * isSelected and getIndex report the state set by select until clear is called.
     */
    void select(int bar, int item);
    void clear();
    boolean isSelected();
    int getIndex();
    
}
