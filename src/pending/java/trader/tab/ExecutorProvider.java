/*
 * Readiness task that fetches its task queue from the owning factory through
 * TabFrameFactory.taskQueueOf on every getTaskQueue call.
 */
package trader.tab;

import jclient.ReadinessListener;
import jclient.ReadinessTask;

import obtator.jutils.thread.TaskQueue;

class ExecutorProvider extends ReadinessTask
{
    final TabFrameFactory factory;

    ExecutorProvider(TabFrameFactory owner, ReadinessListener listener, int i)
    {
        super(listener, i);
        factory = owner;
    }

    @Override
    public TaskQueue getTaskQueue()
    {
        return TabFrameFactory.taskQueueOf(factory);
    }
}
