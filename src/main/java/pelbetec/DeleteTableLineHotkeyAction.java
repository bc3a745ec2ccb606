/*
 * Hotkey action that deletes a line from a table reached through a TableActionsLocator on the
 * caller window. It runs in financial-data mode and is always visible. It is enabled only when the
 * primary selection is a RebalanceSelection array that RebalanceSelection.canDeleteLine accepts.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.data.table.TableActionsLocator;

public class DeleteTableLineHotkeyAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String deleteLineKey = "Delete_Line";  

    @Override
    public String getTitle() {
        return Language.getText(deleteLineKey);
    }

    public DeleteTableLineHotkeyAction() {
        // The same key serves as both constructor keys and, through getTitle, as the translated
        // title.
        super(deleteLineKey, deleteLineKey, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) {
        TableActionsLocator locator = (TableActionsLocator) findLocator(TableActionsLocator.class, callerWindow);
        
        // Without a locator the action logs an error and deletes nothing.
        if (locator == null) {
        	ArrayUtils.logError("can't locate ITableActionsLocator implementer"); return;
        }
        locator.getTableActions().deleteLine();
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        Object o = context.getPrimary();
        // Any other primary type, null included, disables the action even though it stays visible.
        if (o instanceof RebalanceSelection[]) {
            return RebalanceSelection.canDeleteLine((RebalanceSelection[]) context.getPrimary());
        }
        return false;
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return true;
    }

}
