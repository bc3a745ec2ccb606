/*
 * Receives the TaskScheduler each time it signals a scheduled run.
 */
package obtator.jutils;

/**
 * Told each time the scheduler fires.
 */
public interface SchedulerListener
{
	void onSchedule( TaskScheduler scheduler);
}
