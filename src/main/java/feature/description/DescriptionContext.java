/*
 * Carries the static flag a description is built with and a list of listeners; refresh runs every
 * listener in the order they were added, and isOffline asks ArrayUtils rather than anything held
 * here.
 */
package feature.description;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.ArrayUtils;

/**
 * How a description is built: a static one (a saved or printed copy) makes no requests; a live
 * one asks for what is not cached yet and is refreshed when the answers come.
 */
public class DescriptionContext {

	private final boolean staticView;
	private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

	public DescriptionContext(boolean staticView) {
		this.staticView = staticView;
	}

	public boolean isStatic() {
		return staticView;
	}

	public boolean isOffline() {
		return ArrayUtils.isOffline();
	}

	/** An answer came in: the windows showing descriptions of this context build them again. */
	public void refresh() {
		// The list is copy-on-write, so a listener may remove itself while this loop runs without
		// disturbing the loop.
		for (Runnable l : listeners) {
			l.run();
		}
	}

	public void addListener(Runnable l) {
		listeners.add(l);
	}

	public void removeListener(Runnable l) {
		listeners.remove(l);
	}
}
