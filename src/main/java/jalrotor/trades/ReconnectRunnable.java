/*
 * Runnable that only calls TradeDaysMgr.onReconnect, so that call can be run later.
 */
package jalrotor.trades;

/** The reconnect fill-ups, tried again once the overnight procedure had time to end. */
class ReconnectRunnable implements Runnable {
    @Override
    public void run() {
        TradeDaysMgr.onReconnect();
    }
}
