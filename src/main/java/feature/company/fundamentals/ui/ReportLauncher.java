/*
 * Posts a LaunchTask to the event thread, then asks the desktop to open the report URI in the
 * default browser. Any failure is logged instead of passed on.
 */
package feature.company.fundamentals.ui;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.SwingUtilities;

import jutils.ArrayUtils;

/** Opens a fundamentals report in the system browser, telling the user it is being launched. */
public class ReportLauncher {

	public void launch(URI report) {
		// Queued before browse is tried, so the task is posted even when browsing then fails.
		SwingUtilities.invokeLater(new LaunchTask(this));
		try {
			// Runs on the calling thread. Desktop.getDesktop throws UnsupportedOperationException
			// where desktop browsing is unavailable, and browse may throw IOException; the catch
			// below takes both.
			Desktop.getDesktop().browse(report);
		} catch (Exception e) {
			ArrayUtils.logError(e);
		}
	}
}
