/*
 * Receives the TaskScheduler when it runs its task.
 */
package obtator.jutils;

/**
 * Told when the scheduler runs its task.
 */
public interface TaskCallback
{
	void onTask( TaskScheduler scheduler);
}
