/*
 * A task that receives the TaskScheduler running it when it executes.
 */
package obtator.jutils;

/**
 * A task run by a scheduler, which it is given.
 */
public interface ScheduledTask
{
	void execute( TaskScheduler scheduler);
}
