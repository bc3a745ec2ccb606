/*
 * Hotkey manager for the CALENDAR config type that registers no actions and binds only Ctrl+C to
 * PageEditCopy.
 */
package feature.calendars;

import java.awt.event.KeyEvent;

import pelbetec.HotkeyMgr;
import pelbetec.PageEditCopy;

import trader.configuration.data.ConfigType;

public class StreetCalendarHotkeyMgr extends HotkeyMgr {
    
    public StreetCalendarHotkeyMgr() {
        super(ConfigType.CALENDAR);
    }

    @Override
    public void initActions() {
    }

    @Override
    public void initKeys() {
        bind(KeyEvent.VK_C, KeyEvent.CTRL_MASK, PageEditCopy.class);        
    }
}
