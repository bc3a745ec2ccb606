package jalrotor.models;

import jutils.ArrayUtils;

/**
 * Passes the result on to the wrapped callback through a deferred task.
 */
final class InvokeLaterCallback implements Callback {
    final Callback callback;

    InvokeLaterCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object result) {
        // Returns at once. The wrapped callback gets the result later through InvokeLaterTask.
        ArrayUtils.invokeLater(new InvokeLaterTask(this, result));
    }
}
