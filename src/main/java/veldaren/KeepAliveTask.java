/*
 * Runnable that captures a controller, a session and a keep-alive preference, and when run passes
 * all three to KeepAliveController.apply.
 */
package veldaren;

import jclient.Contract2;
import jclient.record.KeepAlivePreference;

class KeepAliveTask implements Runnable {
final Contract2 session;
final KeepAlivePreference preference;
final KeepAliveController owner;

KeepAliveTask(KeepAliveController owner, Contract2 session, KeepAlivePreference preference) {
    this.owner = owner;
    this.session = session;
    this.preference = preference;
}

@Override
public void run() {
     KeepAliveController.apply(owner, session, preference);
}
}
