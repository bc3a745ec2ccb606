/*
 * Named Task that, when run, has BaseServiceConnection close the given connection through its
 * static runClose.
 */
package jconnection.service;

import jutils.Task;

class ServiceCloseTask extends Task {
    final BaseServiceConnection owner;

    ServiceCloseTask(BaseServiceConnection owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseServiceConnection.runClose(this.owner);
    }
}
