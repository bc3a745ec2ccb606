/*
 * Builds an UnderlyingSubscription for the selected contract, with a FrozenPriceListener on this
 * action, and subscribes it. It then schedules an UnsubscribeFrozenTask that holds that same
 * subscription so the task can end it. Each run makes a new subscription with its own task.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.UnderlyingSubscription;

import obtator.jutils.thread.TaskQueue;

import pelbetec.selection.SelectionLookup;

/**
 * Subscribes the selected contract to the frozen price of its underlying; the price received is
 * printed, and after a minute the end of the subscription is reported.
 */
class UnderlyingFrozenPriceAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    UnderlyingFrozenPriceAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("select contract first");
            return;
        }
        UnderlyingSubscription subscription = new UnderlyingSubscription(contract, new FrozenPriceListener(this));
        subscription.subscribe();
        output().println("Subscribing " + contract.symbol() + " to underlying frozen price");
        // 60 * 1000 = 60 000, the minute of the class comment counted in milliseconds.
        TaskQueue.schedule(60 * 1000, new UnsubscribeFrozenTask(this, subscription));
    }
}
