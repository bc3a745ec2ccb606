/*
 * Implements a Runnable that, when run, passes every leg contract of the spread to the update
 * callback in the order getLegs returns them.
 */
package feature.customspread;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;

/** Once a spread's legs are resolved, hands each leg's contract to the callback. */
class LegsResolvedTask implements Runnable {
    final CustomSpread spread;
    final ContractUpdateCallback callback;

    LegsResolvedTask(CustomSpread spread, ContractUpdateCallback callback) {
        this.spread = spread;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The legs are read at run time rather than at construction, so legs set after the task
        // was created are included.
        for (Contract2 leg : spread.getLegs()) {
            callback.update(leg);
        }
    }
}
