/*
 * Runnable that disposes the current MarketDataAttributionWindow instance, if one exists, and then
 * updates the window with the stored exchange pair; it does this only while BuildFlags.enabled is
 * false.
 */
package rallero;

import jfix.ArConidExchangePair;

final class ExchangePairClearTask implements Runnable {
    final ArConidExchangePair pair;

    ExchangePairClearTask(ArConidExchangePair pair) {
        this.pair = pair;
    }

    @Override
    public void run() {
        if (!BuildFlags.enabled) {
            if (MarketDataAttributionWindow.getInstance() != null) {
                MarketDataAttributionWindow.getInstance().dispose();
            }
            MarketDataAttributionWindow.update(pair);
        }
    }
}
