/*
 * Keeps one Selections per host. Its entries are keyed weakly by WindowConfiguration, so an entry
 * can vanish once its configuration is no longer referenced elsewhere. recall gives null for a
 * configuration never remembered.
 */
package lannovio;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.Contract2;

import belvalio.WindowConfiguration;

/** Hosts the book windows opened from a configuration window and remembers what each picked. */
class WindowHost {
	final Selections selections = new Selections();

	/** The last contract picked from each configuration window. */
	static class Selections {
		private final Map<WindowConfiguration, Contract2> last = new WeakHashMap<>();

		synchronized void remember( WindowConfiguration config, Contract2 c) { last.put( config, c); }

		synchronized Contract2 recall( WindowConfiguration config) { return last.get( config); }
	}
}
