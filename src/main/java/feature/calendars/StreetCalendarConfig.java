/*
 * Trader configuration of type CALENDAR for the street calendar window. It is non-persistent, not
 * trading-enabled, linkable or detachable, and titled with the calendars label. It creates a plain
 * ButtonsMgr and the calendar hotkey manager, and on initialize it sets a StreetCalendarLayout
 * built from its own id and itself.
 */
package feature.calendars;

import pelbetec.HotkeyMgr;

import trader.action.TradeAction;
import trader.common.tag.LabelKeys;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class StreetCalendarConfig extends TraderConfig {
   
    @Override
    protected ButtonsMgr createButtonsMgr() { return new ButtonsMgr(); }
    @Override
    public boolean isTradingEnabled() { return false; }
    @Override
    public boolean isLinkable() { return false; };
    @Override
    public boolean isDetachable() { return false; };
    @Override
    public String getTitle() { return LabelKeys.CALENDARS.getText(); }

    public StreetCalendarConfig() {
        super(ConfigType.CALENDAR);
        setPersistent(false);
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new StreetCalendarHotkeyMgr();
    }

    /**
     * Static factory that returns a new OpenStreetCalendarAction on each call.
     */
    public static TradeAction createAction() {
        return new OpenStreetCalendarAction();
    }

    @Override
    public void initialize() {
        setLayout(new StreetCalendarLayout(getId(), this, null));
    }
    
}
