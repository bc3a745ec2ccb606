/*
 * Bridges toolbar configuration to one window's ChartActions: chart actions are resolved through
 * that window, while the actions, buy and sell hotkeys are single static instances shared by every
 * context.
 */
package com.ib.chart.action;

import cybezo.settings.ActionLookup;
import cybezo.settings.ChartAction;

import pelbetec.HotkeyAction;
import pelbetec.ShowHotkeyPopup;

import trader.action.NamedAction;
import trader.action.TradeAction;

/**
 * What the chart toolbar's buttons run: the window's chart actions, and the order and actions
 * hotkeys shared by every chart toolbar.
 */
public class ChartActionContext implements ActionLookup {
    private static final HotkeyAction ACTIONS = new ShowHotkeyPopup();
    private static final HotkeyAction BUY = new pelbetec.BuyAction();
    private static final HotkeyAction SELL = new pelbetec.SellAction();

    final ChartActions actions;

    public ChartActionContext(ChartActions actions) {
        this.actions = actions;
    }

    public static HotkeyAction getActionsAction() {
        return ACTIONS;
    }

    public static HotkeyAction getBuyAction() {
        return BUY;
    }

    public static HotkeyAction getSellAction() {
        return SELL;
    }

    @Override
    public TradeAction findActionTrade(ChartAction chartAction) {
        return actions.findAction(chartAction);
    }

    @Override
    public NamedAction findActionByName(String name) {
        // Scans ChartActions.ALL and compares name with each action's string form, which for host
        // commands is the localized label, so a name matches only in the current language. The
        // first match whose action is a NamedAction wins, and null means there is none.
        for (ChartAction action : ChartActions.ALL) {
            TradeAction found = String.valueOf(action).equals(name) ? actions.findAction(action) : null;
            if (found instanceof NamedAction) {
                return (NamedAction) found;
            }
        }
        return null;
    }
}
