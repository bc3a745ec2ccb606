/*
 * Runnable for a ConnectionManager that first clears its reconnect-pending flag and then asks it
 * to reconnect.
 */
package jconnection;

class ReconnectTask implements Runnable {
    final ConnectionManager manager;

    ReconnectTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Cleared before reconnecting, so the flag is already false while reconnect runs.
        ConnectionManager.setReconnectPending(this.manager, false);
        ConnectionManager.reconnect(this.manager);
    }
}
