/*
 * A single shared registry of report storages. Storages register and unregister themselves, and
 * dump writes one line for each. The copy-on-write list lets dump iterate while storages are added
 * or removed.
 */
package talrenex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.jutils.TextDumper;

/** The session's execution report storages (one per trading day shown), for the diagnostics dump. */
public final class ExecReportManager {
	private static final ExecReportManager INSTANCE = new ExecReportManager();
	private final List<IExecReportStorage> storages = new CopyOnWriteArrayList<>();

	private ExecReportManager() {
	}

	public static ExecReportManager getInstance() {
		return INSTANCE;
	}

	public void register( IExecReportStorage storage) {
		// Registering the same storage twice keeps a single entry.
		if ( !storages.contains( storage))
			storages.add( storage);
	}

	public void unregister( IExecReportStorage storage) {
		storages.remove( storage);
	}

	/** One line a storage: what it is and how many reports it holds. */
	public void dump( TextDumper logger) {
		// Iterates a snapshot of the list; each line uses the storage's toString, as in "<storage>
		// reports=12".
		for ( IExecReportStorage s : storages)
			logger.println( s + " reports=" + s.getReports().size());
	}
}
