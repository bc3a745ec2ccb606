/*
 * Menu action that opens ClosePositionsDialog over the main frame with OrderOrigin.POSITION_CLOSE,
 * whatever the menu or the event.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.ClosePositionsDialog;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.order.OrderOrigin;

/** The close item of the close-positions menu: opens the dialog that picks the positions to close. */
class CloseAction extends Action2 {

    CloseAction(ActionGroup group) {
        super(group);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ClosePositionsDialog.open(ClientApp.getMainFrame(), OrderOrigin.POSITION_CLOSE);
    }
}
