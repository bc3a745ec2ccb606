/*
 * Starts a named background thread that runs ThreadMessageRunnable with this action, so the
 * runnable can wait for the event thread between its messages without blocking that thread.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Shows two messages from a background thread with a message center refresh between them.
 */
class MultiplePopupsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    MultiplePopupsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // Run off the event thread: the runnable waits for the event thread in between.
        new Thread(new ThreadMessageRunnable(this), "SimulatedMessages").start();
    }
}
