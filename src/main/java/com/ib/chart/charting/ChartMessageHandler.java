/*
 * Record handler that answers each market message by subscribing the loader's contract listener to
 * the loader's contract. With ChartContext.flag clear, it first drops the message while the
 * contract request is inactive. Otherwise it recalculates the loader and refreshes its pending
 * work before subscribing.
 */
package com.ib.chart.charting;

import jclient.MarketEvent;
import jclient.record.RecordHandler;

class ChartMessageHandler extends RecordHandler {
    final PnlDataLoader loader;

    ChartMessageHandler(PnlDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean keepAliveAllowed() {
        return true;
    }

    @Override
    public void onMessage(MarketEvent event) {
        PnlDataLoader current = this.loader;
        boolean flag = ChartContext.flag;
        if (!flag) {
            if (!current.getContractRequest().isActive()) {
                return;
            }

            PnlDataLoader.recalculate(this.loader);
            PnlDataLoader.refreshPending(this.loader);
            current = this.loader;
        }

        PnlDataLoader.getContract(current).subscribe(PnlDataLoader.getContractListener(this.loader));
    }
}
