/*
 * Takes the action and the contract entry at construction. When it later runs, it reads the
 * entry's delayed flag again and either pushes regular data or reports the switch.
 */
package pelbetec.privatehk;

import jclient.Contract2;
import jclient.ContractEntry;

/**
 * Runs after the resubscription of a delayed contract: when the contract still shows delayed data,
 * regular top data is pushed for it; otherwise the switch is reported.
 */
class DelayedToRegularCheck implements Runnable {
    final DelayedToRegularAction owner;
    private final Contract2 ec;

    DelayedToRegularCheck(DelayedToRegularAction owner, ContractEntry ec) {
        this.owner = owner;
        // The entry must be a Contract2; otherwise the cast throws ClassCastException when the
        // check is built, not when it runs.
        this.ec = (Contract2) ec;
    }

    @Override
    public void run() {
        if (ec.simulation().isDelayed()) {
            owner.output().println("still delayed, pushing regular data for " + ec.symbol());
            // The push runs synchronously through run() on the current thread, using the owner
            // action.
            new SubscriptionRunnable(owner, ec).run();
        } else {
            owner.output().println("switched from delayed to regular for " + ec.symbol());
        }
    }
}
