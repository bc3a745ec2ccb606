/*
 * Executor that runs each command at once on the calling thread.
 */
package jutils.thread;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
