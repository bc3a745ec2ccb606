/*
 * When run, calls refresh on the owner field of the listener it holds; that owner must be set
 * before the task runs.
 */
package jclient;

/**
 * Refreshes the issuer view of a listener, off the thread that delivered the profile.
 */
class IssuerRefreshTask implements Runnable {
    final IssuerRefreshListener listener;

    IssuerRefreshTask(IssuerRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.refresh();
    }
}
