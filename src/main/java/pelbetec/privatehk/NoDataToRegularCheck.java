/*
 * Holds the action only for its output and to pass to SwitchRequestTask; each run tests the
 * no-data state once and either pushes data or reports the switch.
 */
package pelbetec.privatehk;

import jclient.Contract2;
import jclient.ContractEntry;

/**
 * Runs after the resubscription of a contract without data: when the contract still has no data,
 * regular top data is pushed for it; otherwise the switch is reported.
 */
class NoDataToRegularCheck implements Runnable {
    final NoDataToRegularAction owner;
    private final Contract2 ec;

    NoDataToRegularCheck(NoDataToRegularAction owner, ContractEntry ec) {
        this.owner = owner;
        // The cast requires the entry to also be a Contract2; any other ContractEntry throws
        // ClassCastException at construction.
        this.ec = (Contract2) ec;
    }

    @Override
    public void run() {
        if (ec.simulation().isNoData()) {
            owner.output().println("still no data, pushing regular data for " + ec.symbol());
            // run is called directly, so the push happens on the same thread that runs this check.
            new SwitchRequestTask(owner, ec).run();
        } else {
            owner.output().println("switched from no data to regular for " + ec.symbol());
        }
    }
}
