/*
 * Runnable that passes the stored exchange pair to MarketDataAttributionWindow.update and leaves
 * any existing window in place.
 */
package rallero;

import jfix.ArConidExchangePair;

final class ExchangePairTask implements Runnable {
    final ArConidExchangePair pair;

    ExchangePairTask(ArConidExchangePair pair) {
        this.pair = pair;
    }

    @Override
    public void run() {
        MarketDataAttributionWindow.update(pair);
    }
}
