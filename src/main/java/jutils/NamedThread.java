/*
 * Adds nothing to Task, whose constructor names the thread and logs uncaught failures.
 */
package jutils;

/**
 * A thread of the given name that runs the given task.
 */
public class NamedThread extends Task
{
	public NamedThread( Runnable target, String name) {
		super( target, name);
	}
}
