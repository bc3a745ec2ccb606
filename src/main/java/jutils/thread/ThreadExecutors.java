/*
 * Gives static access to two shared executors: one runs commands on the caller's thread, and the
 * other hands them to ArrayUtils.invokeLater.
 */
package jutils.thread;

import java.util.concurrent.Executor;

public class ThreadExecutors {
    private static final Executor directExecutor = new DirectExecutor();
    private static final Executor edtExecutor = new InvokeLaterExecutor();

    public static Executor getEdtExecutor() {
        return edtExecutor;
    }

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    /**
     * Throws so that no instance is ever created, even through reflection.
     */
    private ThreadExecutors() {
        throw new AssertionError();
    }
}
