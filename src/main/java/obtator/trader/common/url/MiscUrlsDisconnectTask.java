/*
 * Runs the disconnect of one connection, then clears the shared slot in MiscUrls under its lock.
 * The slot is cleared only if it still holds that connection, so a newer request is not forgotten.
 */
package obtator.trader.common.url;

import obtator.jconnection.DisconnectReason;

/**
 * Closes the misc-URLs connection and forgets it, so a later request opens a new one.
 */
class MiscUrlsDisconnectTask implements Runnable {
    final MiscUrlsConnection owner;

    MiscUrlsDisconnectTask(MiscUrlsConnection owner) { this.owner = owner; }

    @Override
    public void run() {
        this.owner.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
        synchronized (MiscUrls.getLock()) {
            if (MiscUrls.getConnection() == this.owner)
                MiscUrls.setConnection(null);
        }
    }
}
