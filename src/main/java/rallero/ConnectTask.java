/*
 * Runnable that, when run, sets the disconnect request's context from the engine's session and
 * then has the engine's controller connect the engine's client with the stored flag and request.
 */
package rallero;

import obtator.jconnection.DisconnectEvent;

class ConnectTask implements Runnable {
    final DisconnectEvent request;
    final boolean flag;
    final HmdsEngine owner;

    ConnectTask(HmdsEngine owner, DisconnectEvent request, boolean flag) {
        this.owner = owner;
        this.request = request;
        this.flag = flag;
    }

    @Override
    public void run() {
        request.setContext(owner.getSession().getContext());
        HmdsEngine.getController(owner).connect(owner.getClient(), flag, request);
    }
}
