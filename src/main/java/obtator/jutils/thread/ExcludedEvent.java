/*
 * Its own InvocationEvent type, so events of it can be told apart by class; it runs its runnable
 * like any InvocationEvent.
 */
package obtator.jutils.thread;

import java.awt.event.InvocationEvent;

/**
 * An invocation event that the event queue does not track, e.g. the probes of the health
 * monitor.
 */
public class ExcludedEvent extends InvocationEvent
{
	private static final long serialVersionUID = 1L;

	public ExcludedEvent( Object source, Runnable runnable) {
		super( source, runnable);
	}
}
