/*
 * Each window subclasses this to tell its activity panels which orders and positions to show and
 * how they behave. ActivityConfig and TradeView read it, for instance for the criteria that decide
 * which filled orders appear as trades.
 */
package trader.common.activity;

import feature.font.FontType;

import jalrotor.PositionHelper;

import talrenex.OrderFilter;

import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderCriteria;
import trader.common.order.OrderScope;
import trader.configuration.data.TraderConfig;

/**
 * What an activity view of a window shows and how: which orders (scope, criteria, filter), which
 * positions, whether orders can be edited there, the window's hotkeys, settings and font.
 * Windows give their own by overriding.
 */
public abstract class ActivitySource {

    public abstract OrderScope getScope();

    public abstract boolean isEditable();

    /** Whether the view shows the summary row of the orders. */
    public abstract boolean showsSummary();

    /** Whether only the orders the criteria and filter accept are shown. */
    public abstract boolean isFiltered();

    /**
     * TradeView treats a null result as accepting every filled order.
     */
    public abstract OrderCriteria getCriteria();

    /** The settings of the window the view is part of (its activity settings). */
    public abstract TraderConfig getConfig();

    public abstract OrderFilter getOrderFilter();

    /** The positions the view shows, or null for none. */
    public abstract PositionHelper getDataFilter();

    public abstract HotkeyHandler getHotkeyHandler();

    public abstract FontType getFontType();
}
