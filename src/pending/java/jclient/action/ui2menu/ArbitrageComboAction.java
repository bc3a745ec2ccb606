/*
 * Action with two paths for arbitrage combos. When the event came from a menu, it opens the
 * arbitrage dialog on the main frame with the default contract type. Otherwise it delegates to the
 * window's own arbitrage handler. Its selector type is the arbitrage combo entry.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.combo.arbitrage.ArbitrageDialog;
import feature.selector.IconRegistry;
import feature.selector.SelectorType;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.Contract2;
import jclient.GridPoint;

import pelbetec.HotkeyMenu;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

final class ArbitrageComboAction extends Action2 {
    final ClientApp client;
    final ClientWindow window;

    ArbitrageComboAction(ActionGroup group, ClientApp client, ClientWindow window) {
        super(group);
        this.client = client;
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog is placed at grid point (0, 0) mapped to screen coordinates.
        if (HotkeyMenu.isFromMenu(event))
            new ArbitrageDialog(client, ClientWindow.getMainFrame()).show(Contract2.DEFAULT_TYPE, window.getLocator().toScreen(new GridPoint(0, 0)), null);
        else
            window.onArbCombo();
    }

    @Override
    public SelectorType getSelectorType() {
        return IconRegistry.ARBITRAGE_COMBO;
    }
}
