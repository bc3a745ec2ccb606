/*
 * Financial-data hotkey action that finds the hotkey handler for the invoking component and opens
 * a HotkeyPopupMenu built from that handler's manager.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.hotkey.HotkeyHandler;

/**
 * Shows the hotkeys of the window as a popup menu over the component the key was pressed in.
 */
public class ShowHotkeyPopup extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String popupKey = "Show_Hotkey_Popup";

    public ShowHotkeyPopup() {
        super(popupKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        HotkeyHandler hh = findHotkeyHandler(c);
        // A missing handler and a handler without a manager both lead to the same HotkeyException
        // naming the component, so callers see one failure path.
        if (hh == null || hh.getHotkeyMgr() == null) {
            throw new HotkeyException("can't find hotkeys for [" + c + "]");
        }
        // The offsets 0, 0 place the popup at the component's own top-left corner.
        new HotkeyPopupMenu(hh.getHotkeyMgr(), c).show(c, 0, 0);
    }
}
