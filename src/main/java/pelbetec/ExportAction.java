/*
 * Hotkey action that exports the contents of a rebalance window. Its title comes from a separate
 * tooltip key, and it reports itself as always enabled. perform passes the call to
 * RebalanceWindow.export after checking the handler's type.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.LabelKeys;
import trader.rebalance.RebalanceWindow;

public class ExportAction extends HotkeyAction {
    /**
     * The key string is read from LabelKeys.EXPORT once, when the class loads, and is used for
     * both constructor keys.
     */
    public static final String exportKey = LabelKeys.EXPORT.getKey();
    public static final String tooltipKey = "Export_tooltip"; 

    @Override
    public String getTitle() {
        return Language.getText(tooltipKey);
    }

    @Override
    public boolean isAlwaysEnabled() {
        return true;
    }

    public ExportAction() {
        super(exportKey, exportKey, ApplicationMode.TRADING);
    }

    // only a rebalance window can handle the export
    @Override
    public void perform(ClientApp ui, Component callerWindow) {
        HotkeyHandler hh = findHotkeyHandler(callerWindow);
        // A missing handler, or one of another type, is logged and the export is skipped.
        if (hh == null) {
        	ArrayUtils.logError("can't find hotkey handler"); return;
        }
        if (!(hh instanceof RebalanceWindow)) {
            ArrayUtils.logError("this action could be working with rebalance window only");
            return;
        }
        ((RebalanceWindow) hh).export();
    }
}
