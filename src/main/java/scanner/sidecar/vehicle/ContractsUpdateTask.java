/*
 * Runnable that, when run, passes the values captured at construction to the owner's
 * valuesListener.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

class ContractsUpdateTask implements Runnable {
    final ArString values;
    final SelectionController owner;

    ContractsUpdateTask(SelectionController owner, ArString values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void run() {
        owner.valuesListener.valuesChanged(this.values);
    }
}
