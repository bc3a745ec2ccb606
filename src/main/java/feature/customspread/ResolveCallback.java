/*
 * Pairs the returned contracts with the spread's stocks in list order. Stocks without save data
 * are skipped, so the indexes line up with the stocks whose contracts were requested.
 */
package feature.customspread;

import java.util.List;

import jclient.Contract2;

/**
 * The contracts of a spread's saved stocks came back (in the order asked): each stock loads its
 * contract, then the task runs.
 */
class ResolveCallback implements jutils.Callback<List<Contract2>> {
    final CustomSpread spread;
    final Runnable task;

    ResolveCallback(CustomSpread spread, Runnable task) {
        this.spread = spread;
        this.task = task;
    }

    @Override
    public void onComplete(List<Contract2> contracts) {
        int i = 0;
        for (Stock stock : spread.getStockTokenList()) {
            // Example: with stocks A (saved), B (unsaved) and C (saved) and two contracts, A gets
            // the first contract and C the second.
            if (stock.getSaveData() == null) continue;
            // Stops once the contracts run out, and any extra contracts are ignored.
            if (i >= contracts.size()) break;
            stock.loadContract(contracts.get(i++));
        }
        // A null task is allowed; when present, it runs after all contracts are loaded.
        if (task != null) task.run();
    }
}
