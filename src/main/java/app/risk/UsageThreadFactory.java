/*
 * Creates the usage reporter's worker as a daemon Task thread named IA Usage Reporter, so it does
 * not hold up JVM exit.
 */
package app.risk;

import java.util.concurrent.ThreadFactory;

import jutils.Task;

class UsageThreadFactory implements ThreadFactory {
	final UsageReporter owner;

	UsageThreadFactory(UsageReporter reporter) {
		owner = reporter;
	}

	public Thread newThread(Runnable runnable) {
		Task thread = new Task(runnable, "IA Usage Reporter");
		thread.setDaemon(true);
		return thread;
	}
}
