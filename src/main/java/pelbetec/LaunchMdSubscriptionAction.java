/*
 * Collects the symbols of the contracts selected in the component and sends them in one single
 * sign-on request for the market data subscription page. The menu items built by ITEM_FACTORY each
 * get their own instance.
 */
package pelbetec;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import feature.ssoserver.SsoAction;

import jclient.ApplicationMode;
import jclient.Contract2;
import jclient.ClientApp;

import pelbetec.selection.SelectionState;

/**
 * Opens the market data subscription page for the symbols of the selected contracts, through the
 * single sign-on server.
 */
public class LaunchMdSubscriptionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Market_data_subscription";

    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory ITEM_FACTORY = new HotkeyItemFactory(LaunchMdSubscriptionAction::new);

    public LaunchMdSubscriptionAction() {
        super(actionKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // A set is used, so two selected rows with the same symbol give one entry.
        Set<String> symbols = new HashSet<String>();
        for (SelectionState state : lookupSelectionState(c)) {
            // Selected rows without a contract are skipped.
            if (!Contract2.isEmpty(state.getTicker())) {
                symbols.add(state.getTicker().getSymbol());
            }
        }
        // The request is sent even when no symbol was collected, that is, with an empty set.
        SsoAction.sender.send(SsoAction.forSymbols(symbols));
    }
}
