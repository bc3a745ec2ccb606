/*
 * Listens for disconnect events and keeps the owner's connected flag in step. Just before a
 * disconnect it sets the flag to true and refreshes the owner's data through the owner's
 * refresher. On the disconnect itself it sets the flag to false; the after-disconnect callback
 * does nothing.
 */
package com.ib.chart;

import rallero.DisconnectListener;

import obtator.jconnection.DisconnectReason;

/**
 * Tracks the connection state of its owner.
 */
class ConnectionStateListener implements DisconnectListener
{
    final RuntimeFlags owner;

    private ConnectionStateListener(RuntimeFlags owner)
    {
        this.owner = owner;
    }

    public void onBeforeDisconnect()
    {
        // The flag is set before the refresh call that follows.
        RuntimeFlags.setConnected(owner, true);
        RuntimeFlags.getRefresher(owner).refresh(RuntimeFlags.getData(owner));
    }

    public void onDisconnect(DisconnectReason reason)
    {
        RuntimeFlags.setConnected(owner, false);
    }

    public void onAfterDisconnect()
    {

    }

    /**
     * Package-level entry point; only the owner is passed on to the private constructor, and the
     * access argument is not stored.
     */
    ConnectionStateListener(RuntimeFlags owner, RuntimeFlagsAccess access)
    {
        this(owner);
    }
}
