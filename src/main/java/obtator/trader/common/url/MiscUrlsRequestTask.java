/*
 * A Runnable that connects its MiscUrlsConnection. If connect throws, it logs the server,
 * disconnects with DISCONNECT_BY_DESIGN and, while holding the MiscUrls lock, clears the shared
 * MiscUrls connection.
 */
package obtator.trader.common.url;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.AppLogger;

class MiscUrlsRequestTask implements Runnable {
    final MiscUrlsConnection owner;

    MiscUrlsRequestTask(MiscUrlsConnection owner) { this.owner = owner; }

    @Override
    public void run() {
        try {
            this.owner.connect();
        } catch (Exception e) {
            AppLogger.error("Can't connect to get MISC URLs:" + this.owner.getServer(), e);
            this.owner.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
            synchronized (MiscUrls.getLock()) {
                MiscUrls.setConnection(null);
            }
        }
    }
}
