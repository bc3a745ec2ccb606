/*
 * Waits for a price entry, then attaches the chart owner to the contract's chart support.
 */
package solleza;

import feature.lh.EntryListener;
import feature.lh.PriceEntry;

import jclient.Contract2;

class ContractReadyListener implements EntryListener {

    final Contract2 contract;
    final ChartContext owner;

    ContractReadyListener(ChartContext owner, Contract2 contract) {
        this.owner = owner;
        this.contract = contract;
    }

    @Override
    public void onEntry(PriceEntry entry) {
        // Attaches only while the owner is open and this contract is still its current one
        // (compared by identity), so an entry for a replaced contract is ignored.
        if (!owner.isClosed() && contract == ChartContext.currentContract(owner).get()) {
            contract.getMarketData().getChartSupport().attach(owner);
        }
    }

    @Override
    public void onEnd() {
    }
}
