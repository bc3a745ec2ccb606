/*
 * On reload, unlocks the contract through the hotkey manager unless trading is enabled and the
 * trading session is restricted for the current user.
 */
package pelbetec;

import jclient.ClientApp;
import jclient.Contract2;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyManager;

final class ReloadHandler implements ReloadAction {
    
    @Override
    public void reload(HotkeyManager manager, Contract2 o, SelectionGroup group) {
        ClientApp app = ClientApp.current();
        boolean canRefresh = app.isTradingEnabled();
        if (canRefresh) {
            // From here canRefresh means restricted, and a true value suppresses the unlock.
            canRefresh = app.getTradingSession().isRestricted(app.getCurrentUser());
        }
        if (!canRefresh)
            manager.unlock(o);
    }
}
