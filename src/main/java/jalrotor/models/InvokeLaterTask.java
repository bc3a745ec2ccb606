/*
 * Runnable that carries one result, unchanged, to its owner's wrapped callback; the callback is
 * taken from the owner only at run time.
 */
package jalrotor.models;

/**
 * Hands the result of an InvokeLaterCallback to the callback it wraps.
 */
final class InvokeLaterTask implements Runnable {
    final InvokeLaterCallback owner;
    final Object result;

    InvokeLaterTask(InvokeLaterCallback owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.callback.execute(result);
    }
}
