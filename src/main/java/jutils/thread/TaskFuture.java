/*
 * A Future that is also the Runnable that computes its own result.
 */
package jutils.thread;

import java.util.concurrent.Future;

public interface TaskFuture<V> extends Runnable, Future<V> {
    @Override
    void run();
}
