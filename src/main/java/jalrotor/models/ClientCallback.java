package jalrotor.models;

import jclient.ClientApp;

/**
 * Passes the result on to the wrapped callback on the client thread.
 */
final class ClientCallback implements Callback {
    final Callback callback;

    ClientCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object result) {
        // Returns at once. The wrapped callback runs later on the client thread with the same
        // result.
        ClientApp.instance().invokeOnClientThread(new ClientCallbackTask(this, result));
    }
}
