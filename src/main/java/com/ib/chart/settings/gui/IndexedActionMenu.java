package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;

import com.ib.chart.action.ChartAction2;
import jutils.ChartLogWriter;
import jutils.ArrayUtils;
import jutils.DataLogger;
import trader.action.ActionHandler;
import trader.action.TradeAction;
import trader.action.TradeActionMenu;

/**
 * Menu which populates instances of {@link TradeAction} that
 * extend {@link ChartAction2}. Its items share one button group and can be
 * selected either by their text or by their position.
 */
public class IndexedActionMenu extends TradeActionMenu {
    /**
     * Items sit at the position each action reports through getIndex. createMenuItem fills the
     * list and reset empties it.
     */
    private List<JMenuItem> menuItems;
    /**
     * Every created item joins this group, so selecting one item deselects the others.
     */
    private ButtonGroup buttonGroup;

    /*
     * Lazily create the button group.
     */
    private ButtonGroup getButtonGroup() {
        ButtonGroup group = buttonGroup;
        if (!DebugFlags.enabled) {
            if (group == null) {
                buttonGroup = new ButtonGroup();
            }
            group = buttonGroup;
        }
        return group;
    }

    /*
     * Ensure an item list.
     */
    private List<JMenuItem> getMenuItems() {
        List<JMenuItem> items = menuItems;
        if (!DebugFlags.enabled) {
            if (items == null) {
                menuItems = new ArrayList<JMenuItem>();
            }
            items = menuItems;
        }
        return items;
    }

    /**
     * Constructor.
     *
     * @param label label of the menu
     * @param sticky action handler
     * @param supportsImages passed on to the base menu
     */
    public IndexedActionMenu(String label, ActionHandler sticky, boolean supportsImages) {
        super(label, sticky, supportsImages);
    }

    /**
     * Detaches the actions from all menu items. The actual updating of the
     * menu model needs to be programmed separately.
     */
    public void clearActions() {
        // Does nothing if no item was ever created. The list is kept and only the actions are
        // detached from its items.
        boolean debugFlag = DebugFlags.enabled;
        List<JMenuItem> items = menuItems;
        if (!debugFlag) {
            if (items == null) {
                return;
            }
            items = menuItems;
        }
        for (JMenuItem item : items) {
            item.setAction(null);
            if (debugFlag) {
                break;
            }
        }
    }

    /**
     * Overridden to reset additional information on invocation.
     */
    @Override
    protected void reset() {
        // A fresh group drops the old items from mutual exclusion. The list is cleared before the
        // base reset runs.
        buttonGroup = new ButtonGroup();
        getMenuItems().clear();
        super.reset();
    }

    /**
     * Overridden to expect an instance of type {@link ChartAction2}.
     *
     * @param a the action to wrap
     * @return the menu item wrapping the argument
     */
    @Override
    protected JMenuItem createMenuItem(TradeAction a) {
        JMenuItem item = null;
        TradeAction chartAction = a;
        if (!DebugFlags.enabled) {
            // Other action types get no item: the call is logged and null is returned.
            if (!(chartAction instanceof ChartAction2)) {
                DataLogger.log(ChartLogWriter.DebugArea.SETTINGS, Level.INFO, this,
                        "action should be of type IndexedActions", a);
                return item;
            }
            chartAction = a;
        }
        item = chartAction.toMenuItem(getItemStyle());
        getButtonGroup().add(item);
        ChartAction2 indexed = (ChartAction2) a;
        // add(index, item) inserts rather than replaces, so getIndex must lie between 0 and the
        // current size. A larger index throws IndexOutOfBoundsException.
        getMenuItems().add(indexed.getIndex(), item);
        return item;
    }

    /**
     * Selects the first item whose text matches the given text.
     *
     * @param actionText the text of the item to select
     */
    public void selectByText(String actionText) {
        boolean debugFlag = DebugFlags.enabled;
        for (JMenuItem item : getMenuItems()) {
            if (!debugFlag) {
                // Only the first matching item is selected. If nothing matches, the selection
                // stays unchanged.
                if (ArrayUtils.matches(actionText, item.getText())) {
                    item.setSelected(true);
                    return;
                }
            }
            if (debugFlag) {
                break;
            }
        }
    }

    /**
     * Select the menu item based on position.
     *
     * @param index position of the element to select
     */
    public void selectIndex(int index) {
        // An index outside the list throws IndexOutOfBoundsException. The null check only covers a
        // null entry.
        JMenuItem item = getMenuItems().get(index);
        JMenuItem selectable = item;
        if (!DebugFlags.enabled) {
            if (selectable == null) {
                return;
            }
            selectable = item;
        }
        selectable.setSelected(true);
    }
}
