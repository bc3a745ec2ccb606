/*
 * A check box menu item tied to one chart and one drawing tool. Every change of its selection goes
 * to a HotkeySelectionListener built with the item and the frame: true when checked, false when
 * not. Package code reads the chart and the tool back through the static getters.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext;

import feature.selector.menu.ToggleListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;

/**
 * The chart tools menu's item of one drawing tool: checking it starts an edit with the tool on
 * the chart, under the frame's hotkey selection.
 */
public class ChartToolsMenu extends JCheckBoxMenuItem {
    private final ChartContext chart;
    private final ChartTool tool;

    public ChartToolsMenu(String text, ChartContext chart, ChartTool tool, JFrame frame) {
        super(text);
        this.chart = chart;
        this.tool = tool;
        ToggleListener listener = new HotkeySelectionListener(this, frame);
        // The item listener fires on both selection and deselection, so the toggle listener sees
        // each state.
        addItemListener(e -> listener.toggled(isSelected()));
    }

    static ChartContext getChartFrame(ChartToolsMenu menu) {
        return menu.chart;
    }

    static ChartTool getTool(ChartToolsMenu menu) {
        return menu.tool;
    }
}
