/*
 * Trader config of type OPTION_SPREAD. It adds an order-line Layout, which starts as a fresh
 * ORDER_TICKET layout and can be replaced by the setter. It also supplies its own hotkey manager
 * through the createHotkeyMgr override.
 */
package feature.spreadbuilder;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the spread builder: its hotkeys and columns (as every trader window) and the
 * columns of its order line (the flowline).
 */
public class OptionSpreadConfig extends TraderConfig {
    private Layout m_flowlineSettings = jcolumn.LayoutTypes.ORDER_TICKET.newLayout(); // the order line of a ticket: size, order type, limit price

    public OptionSpreadConfig() {
        super(ConfigType.OPTION_SPREAD);
    }

    /** The columns of the order line. */
    public Layout getFlowlineSettings() {
        return m_flowlineSettings;
    }

    public void setFlowlineSettings(Layout layout) {
        // There is no null check, so a null layout is stored as it is.
        m_flowlineSettings = layout;
    }

    public HotkeyMgr getHotkeyManager() {
        return getHotkeyMgr();
    }

    /** The builder's hotkeys: a click on a bid or ask of its chain adds a sell or buy leg. */
    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new feature.spreadbuilder.ui.OptionSpreadHotkeyMgr();
    }
}
