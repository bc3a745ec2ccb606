package obtator.jutils.thread;

/**
 * A task run later by a task queue.
 */
public interface ScheduledTask extends Runnable
{
}
