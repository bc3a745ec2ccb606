package jutils.async;

import java.util.Timer;

import obtator.jutils.ThreadNames;

/**
 * Timer whose thread name is derived from the given name
 */
public class NamedTimer extends Timer 
{
	public NamedTimer(final String name) {
		super( ThreadNames.threadName( name) );
	}
	
	/**
	 * With isDaemon true the timer thread does not keep the JVM alive.
	 */
	public NamedTimer(final String name, final boolean isDaemon) {
		super( ThreadNames.threadName( name), isDaemon);
	}

}
