/*
 * A Runnable that adds one currency map to the host owning the given handler; the work happens on
 * whatever thread runs the task.
 */
package feature.activitymonitor.ui;

import trader.cm.CurrencyMap;

/** Hands a currency map to the monitor host the handler was made for (on the event thread). */
class CurrencyMapTask implements Runnable {
    final CurrencyMapHandler handler;
    final CurrencyMap map;

    CurrencyMapTask(CurrencyMapHandler handler, CurrencyMap map) {
        this.handler = handler;
        this.map = map;
    }

    @Override
    public void run() {
        handler.owner.addCurrencyMap(map);
    }
}
