/*
 * Visitor calls come in a fixed order: LegendGroup.accept calls visitGroup, optional heading text,
 * each item and then endGroup. LegendItem.accept calls visitItem, visitCheckBox, visitText and
 * then endItem.
 */
package com.ib.chart.charting.legend;

import cybezo.settings.AdjustableChartColor;

import belvalio.chart.TwsGraphSettings;

/**
 * Walks a chart legend: the title, then each group with its items, each item with its color,
 * text, check box, icons and settings link.
 */
interface LegendVisitor {
    void visitTitle(String title);

    void visitGroup(LegendGroup group);

    void visitItem(LegendItem legendItem);

    void visitColor(AdjustableChartColor color);

    void visitText(String text);

    void visitCheckBox(boolean state);

    void visitIcon(TwsGraphSettings settings, RelativeSubplotControl$LegendIcon icon);

    void visitSettings(TwsGraphSettings settings, String text);

    void endItem();

    void endGroup();

    void endLegend();
}
