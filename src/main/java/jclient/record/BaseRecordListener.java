/*
 * Routes onChange to onMarketData and onMarketData to onUpdate, so a subclass can override either
 * step. Overriding onMarketData without calling super stops onUpdate.
 */
package jclient.record;

import jclient.MarketEvent;

/**
 * A record listener told each change of the market data it follows as onMarketData, which by
 * default is handled like any update of the record.
 */
public abstract class BaseRecordListener extends RecordListener implements MarketEventListener {

    @Override
    public void onChange(MarketEvent event) {
        onMarketData(event);
    }

    public void onMarketData(MarketEvent event) {
        onUpdate(event);
    }
}
