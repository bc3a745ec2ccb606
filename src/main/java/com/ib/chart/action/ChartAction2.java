/*
 * Base for chart toolbar and menu actions that carry a position index; a click reaches perform
 * through onAction, so subclasses either override perform or replace onAction entirely.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

import trader.action.Action2;
import trader.common.ButtonConfig;

public abstract class ChartAction2 extends Action2 implements ToolbarItem {

    /**
     * Shared empty array, used as the type argument for List.toArray.
     */
    public static final ChartAction2[] noActions = new ChartAction2[0];

    private final int index;

    public int getIndex() { return index; }

    public ChartAction2(String name, ButtonConfig bc, int idx) {
        super(name, bc);
        index = idx;
    }

    @Override public Class<?> getLeaseType() { return null; }

    /** The icon of the action's button images, or null when it has none. */
    public Icon getIcon() {
        ButtonConfig config = getButtonConfig();
        return config == null ? null : config.getIcon();
    }

    /**
     * Reads the action's SHORT_DESCRIPTION value as the tooltip text.
     */
    public String getToolTip() { return (String) getValue(SHORT_DESCRIPTION); }

    @Override
    public JComponent createToolbarComponent(HotkeyMgr mgr, boolean withAccelerator) {
        // Both arguments are ignored; the component is always built with createComponent(true).
        return createComponent(true);
    }

    @Override
    public void onAction(ActionEvent e) {
        perform();
    }

    /**
     * Does nothing by default, so a subclass that overrides neither this nor onAction has no
     * effect when clicked.
     */
    public void perform() { }

}
