/*
 * Action group whose menu items and toolbar buttons are registered as observers when they are
 * created. Subclasses build their items lazily through createItems, and refresh then updates the
 * items and calls update(null, null) on each registered component.
 */
package com.ib.chart.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import trader.action.ActionMenuItem;
import trader.action.ActionToolbarButton;
import trader.action.TradeAction;

abstract class ObservableActionGroup<Type extends TradeAction> extends ChartActionGroup<Type> {

    protected boolean initialized;
    /**
     * Filled by createMenuItem and createToolbarButton; this class never removes entries.
     */
    private final List<Observer> observers = new ArrayList<>();

    protected abstract ActionMenuItem buildMenuItem();
    protected abstract ActionToolbarButton buildToolbarButton();
    protected abstract void buildItems();
    protected abstract void refreshItems();

    @Override
    public final ActionMenuItem createMenuItem() {
        ActionMenuItem mi = buildMenuItem();
        observers.add(mi);
        return mi;
    }

    @Override
    public final ActionToolbarButton createToolbarButton() {
        ActionToolbarButton ctrl = buildToolbarButton();
        observers.add(ctrl);
        return ctrl;
    }

    @Override
    protected final void createItems() {
        buildItems();
        // Set only after building, so with the flag at zero a refresh before the first build does
        // nothing.
        initialized = true;
    }

    public void refresh() {
        // With ControlFlags.flag set, refreshItems is skipped and only the first observer is
        // notified.
        int f = ControlFlags.flag;
        if (f == 0) {
            if (!initialized) return;
            refreshItems();
        }
        notifyObservers();
    }

    protected void notifyObservers() {
        int f = ControlFlags.flag;
        // Iterates over a copy, so an observer that creates a new component during update does not
        // disturb the loop.
        List<Observer> list = new ArrayList<>(observers);
        for (Observer observer : list) {
            observer.update(null, null);
            if (f != 0) break;
        }
    }
}
