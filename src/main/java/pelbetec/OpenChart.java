/*
 * Shared NewChartAction instance that can also build its own menu item for the main menu.
 */
package pelbetec;

import javax.swing.JMenuItem;

import trader.action.AlertMenuItem;
import trader.common.tag.LabelKeys;

/**
 * The chart command of the main menu: opens a new chart for the contract of the window it is run
 * from, as NewChartAction does.
 */
public class OpenChart extends NewChartAction {
    private static final long serialVersionUID = 1L;

    /**
     * A single instance, so every menu item built through buildMenuItem runs the same action
     * object.
     */
    public static final OpenChart ACTION = new OpenChart();

    /**
     * @param showHotkey whether the item shows the key the hotkey manager binds to the action
     * @return a menu item labelled "new chart" that runs this action
     */
    public JMenuItem buildMenuItem(HotkeyMgr mgr, boolean showHotkey) {
        return new AlertMenuItem(mgr, this, LabelKeys.NEW_CHART, showHotkey).createMenuItem();
    }
}
