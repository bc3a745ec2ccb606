/*
 * ThreadFactory whose threads are NamedThreads called name-1, name-2 and so on, numbered by an
 * atomic counter. Each thread is a daemon, so it never keeps the JVM alive.
 */
package jutils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named after the factory and numbered.
 */
public class NamedThreadFactory implements ThreadFactory
{
	private final String name;
	private final AtomicInteger count = new AtomicInteger();

	public NamedThreadFactory( String name) {
		this.name = name;
	}

	@Override
	public Thread newThread( Runnable r) {
		Thread t = new NamedThread( r, name + "-" + count.incrementAndGet());
		t.setDaemon( true);
		return t;
	}
}
