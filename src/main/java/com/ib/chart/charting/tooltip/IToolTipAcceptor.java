/*
 * Names the two kinds of tooltip content that acceptors such as the tooltip panel distinguish.
 */
package com.ib.chart.charting.tooltip;

/**
 * Takes chart tooltips; they come as plain tooltips or as news headlines.
 */
public interface IToolTipAcceptor {
    /** What a tooltip shows. */
    enum TooltipDataType {
        TOOLTIP, NEWS
    }
}
