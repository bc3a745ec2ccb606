/*
 * Runnable that carries one result to its owner's wrapped callback. The result, null included, is
 * passed on as stored, and the callback is read from the owner only when the task runs.
 */
package jalrotor.models;

/**
 * Hands the result of a ClientCallback to the callback it wraps, on the client thread.
 */
final class ClientCallbackTask implements Runnable {
    final ClientCallback owner;
    final Object result;

    ClientCallbackTask(ClientCallback owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.callback.execute(result);
    }
}
