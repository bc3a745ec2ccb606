/*
 * Collects DialogCallback members and destroys them together; the destroyed flag and the list are
 * guarded by the list's lock.
 */
package jutils;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.DialogCallback;

/**
 * Holds the handles set up for one flow of requests; destroying the group destroys them all.
 * A handle added after the group was destroyed is destroyed at once.
 */
public class DestroyableGroup implements DialogCallback
{
	private final List<DialogCallback> members = new ArrayList<>();
	private boolean destroyed;

	public void add( DialogCallback member) {
		synchronized (members) {
			if (!destroyed) {
				members.add( member);
				return;
			}
		}
		// Called outside the lock, as are the destroy calls in destroy, so no member's destroy
		// runs while the lock is held.
		member.destroy();
	}

	@Override
	public void destroy() {
		List<DialogCallback> copy;
		synchronized (members) {
			destroyed = true;
			copy = new ArrayList<>( members);
			// Cleared so that a second destroy finds nothing and no member is destroyed twice.
			members.clear();
		}
		for (DialogCallback member : copy) {
			member.destroy();
		}
	}
}
