/*
 * A single shared instance, reached through getInstance, passes each task straight on to
 * ArrayUtils.dispatch and keeps no queue or state of its own.
 */
package feature.search.local.locator;

import jutils.ArrayUtils;

/**
 * Runs the locators' deferred steps on the event thread, one after the other.
 */
final class EventDispatcher {

	private static final EventDispatcher INSTANCE = new EventDispatcher();

	static EventDispatcher getInstance() {
		return INSTANCE;
	}

	void dispatch(Runnable task) {
		ArrayUtils.dispatch(task);
	}
}
