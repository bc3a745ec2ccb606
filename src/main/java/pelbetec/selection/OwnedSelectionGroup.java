/*
 * Group selection state tied to a table row. The constructor hands every argument except the row
 * to GroupSelectionState, and the lock state follows the row, so locking or unlocking that row
 * changes what isLocked reports.
 */
package pelbetec.selection;

import feature.customspread.CustomSpread;
import feature.group.GroupSelectionState;

import jalrotor.def.AccountSpec;

import java.awt.Window;

import jclient.Contract2;
import jclient.RowItem;
import jclient.SelectionModel;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;

final class OwnedSelectionGroup extends GroupSelectionState {

    final RowItem owner;

    OwnedSelectionGroup(Contract2 ticker, AccountSpec account, SelectionModel order, CustomSpread spread, NamedDefaultKey hotkey, WindowGroup group, Window window, SelectionCallback callback, RowItem owner) {
        super(ticker, account, order, spread, hotkey, group, window, callback);
        this.owner=owner;
    }

    @Override
    public boolean isLocked() {
    	// Precondition: owner must be non-null, because the constructor stores it without a check.
    	return owner.isLocked();
    }
}
