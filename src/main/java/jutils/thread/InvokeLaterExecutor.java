/*
 * Executor that hands each command to ArrayUtils.invokeLater instead of running it on the calling
 * thread.
 */
package jutils.thread;

import java.util.concurrent.Executor;

import jutils.ArrayUtils;

final class InvokeLaterExecutor implements Executor {
    InvokeLaterExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        ArrayUtils.invokeLater(command);
    }
}
