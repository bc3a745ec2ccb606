/*
 * Thread factory that creates daemon Task threads named IA-Initializer, so these threads do not
 * keep the JVM running.
 */
package app.risk;

import java.util.concurrent.ThreadFactory;

import jutils.Task;

class InitializerThreadFactory implements ThreadFactory {
	public Thread newThread(Runnable runnable) {
		Task thread = new Task(runnable, "IA-Initializer");
		thread.setDaemon(true);
		return thread;
	}
	final PortfolioAnalysisController initializer;
	InitializerThreadFactory(PortfolioAnalysisController controller) {
		this.initializer = controller;
	}
}
