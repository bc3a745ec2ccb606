/*
 * Named worker thread whose tasks are Runnables, and each task is simply run. The shorter
 * constructors pass null for whichever of the thread group and mutex they leave out, and all of
 * them pass the prefix, group and mutex on to NamedThread.
 */
package jutils.thread;

public class NamedRunnableThread extends NamedThread<Runnable> {
    public NamedRunnableThread(String prefix) {
        this(null, prefix, null);
    }

    public NamedRunnableThread(ThreadGroup group, String prefix) {
        this(group, prefix, null);
    }

    public NamedRunnableThread(String prefix, Object mutex) {
        this(null, prefix, mutex);
    }

    public NamedRunnableThread(ThreadGroup group, String prefix, Object mutex) {
        super(prefix, group, mutex);
    }

    @Override
    protected void runTask(Runnable task) throws Exception {
        task.run();
    }
}
