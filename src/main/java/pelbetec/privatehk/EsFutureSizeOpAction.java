/*
 * Registers a new EsFutureUpdater on the position service's execution events and prints a waiting
 * note. Any rewriting of trades happens in that listener as executions arrive.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * From now on rewrites each ES futures trade to a quantity of one, so the size modification
 * dialog can be tried on it from the trades window.
 */
class EsFutureSizeOpAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    EsFutureSizeOpAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        app.getPositionService().getExecutionEvents().addListener(new EsFutureUpdater(this));
        output().println("Waiting for ES FUT trades");
    }
}
