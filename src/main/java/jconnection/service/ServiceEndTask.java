/*
 * Named Task that, when run, hands the given connection to BaseServiceConnection.runEnd.
 */
package jconnection.service;

import jutils.Task;

class ServiceEndTask extends Task {
    final BaseServiceConnection owner;

    ServiceEndTask(BaseServiceConnection owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseServiceConnection.runEnd(this.owner);
    }
}
