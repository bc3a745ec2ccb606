/*
 * Takes the selected row of the main workspace, checks that it holds a valid contract, and removes
 * that contract's market data provider from the registry unless it already has none. Each outcome
 * is logged through the handler.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.record.MarketDataProviderRegistry;
import jclient.Contract2;

class NoMarketDataProviderAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    NoMarketDataProviderAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        // The row comes from the main workspace, not from the session argument.
        RowItem ri = getApp().getWorkspace().getSelectedRow();
        // With no row selected nothing changes; only a log line is written.
        if (ri == null) {
            getHandler().log("Please select a valid row in main table");
            return;
        }
        Contract2 ec = ri.getContract();
        // A row can hold an invalid contract, so both the row and its contract are checked before
        // the registry is used.
        if (Contract2.isInvalid(ec)) {
            getHandler().log("Please select a valid EC in main table");
            return;
        }
        MarketDataProviderRegistry mdv = getApp().getMarketDataProviders();
        // A contract that already has no provider is left untouched, so the removal runs only once
        // per contract.
        if (mdv.hasNoProvider(ec)) {
            getHandler().log("Already no market data provider for " + ec.getDescription());
            return;
        }
        // Removing the provider is what produces the no-provider state.
        mdv.removeProvider(ec);
        getHandler().log("No market data provider has been simulated for " + ec.getDescription());
    }
}
