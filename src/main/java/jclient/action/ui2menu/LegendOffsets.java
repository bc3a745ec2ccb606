/*
 * Menu action bound to one TradingWindow that hands that window and the event to
 * TradeActionsMenu.dispatchCut.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.TradingWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The cut item of the trade actions menu: cuts the selected rows of the window's page; the cut
 * goes through the window's cancel path as a CancelEvent tagged CUT.
 */
class LegendOffsets extends Action2 {
    final TradingWindow client;

    LegendOffsets(ActionGroup group, TradingWindow client) {
        super(group);
        this.client = client;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The window is fixed when the item is made, not looked up when it is chosen.
        TradeActionsMenu.dispatchCut(client, event);
    }
}
