/*
 * Drives the backup-site monitor through the developer simulation dialog and checks both what the
 * monitor shows and what it reports to the stub server. The hook hotkey S opens the dialog. The
 * dialog gets the monitor's class name and a one-site list naming the stub server's address, and
 * its first table row is double-clicked; the monitor singleton then probes that site. The second
 * test backdates the stored time of the last regular report, reruns the first test, and expects
 * one more report.
 */
package feature.disaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The developer dialog hands the backup-site monitor a site list; it probes each site, shows it reachable and reports that to the server. */
public class BackupSiteJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void siteListFromTheSimulationDialogIsProbed() throws Exception {
        // The modifiers come from ClientHooks.KEY, so the event uses whatever combination the hook
        // is bound to.
        KeyEvent key = new KeyEvent(ClientApp.getMainFrame(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                jclient.ClientHooks.KEY.getModifiers(), KeyEvent.VK_S, 'S');
        SwingUtilities.invokeAndWait(() -> pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(key));
        RunningProgram.waitFor(() -> dialog() != null);
        JDialog dialog = dialog();
        SwingUtilities.invokeAndWait(() -> {
            // The text field gets the monitor's class name, and the text area gets host:port of
            // the stub server, so the probed site is the running stub server.
            find(dialog, JTextField.class).setText("HotBackupStatusManager");
            find(dialog, JTextArea.class).setText("127.0.0.1:" + server.getPort());
            JTable table = find(dialog, JTable.class);
            table.setRowSelectionInterval(0, 0);
            // MOUSE_CLICKED with a click count of 2 at (5,5), which falls inside row 0, sent
            // straight to the table.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
        HotBackupStatusManager monitor = HotBackupStatusManager.getInstance();
        // Polls for both the count and AVAILABLE, since the status may be set later than the site
        // list.
        RunningProgram.waitFor(() -> monitor.getSiteCount() == 1 && monitor.getSiteStatus(0) == SiteStatus.AVAILABLE);
        assertEquals(1, monitor.getSiteCount());
        // The site name is the host alone; the port from the list is not part of it.
        assertEquals("127.0.0.1", monitor.getSiteName(0));
        assertEquals(SiteStatus.AVAILABLE, monitor.getSiteStatus(0));
        // the probe's report goes to the server: no site unreachable, the session's host
        RunningProgram.waitFor(() -> server.getBackupReports().count() > 0);
        // An empty string means the report listed no host as unreachable.
        assertEquals("", server.getBackupReports().lastUnavailableHosts());
        // startsWith, so any port or other suffix after the address does not matter.
        assertTrue(server.getBackupReports().lastBaseHost().startsWith("127.0.0.1"));
    }

    /** The last report went out a month ago (the program was not run since): the probe reports at once. */
    @Test
    public void reportSentAMonthAgoIsDueAgain() throws Exception {
        // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is past the int range; the long
        // literal 30L keeps the product from overflowing.
        ClientApp.instance().getSettings().getHostProbeSettings().setRegularReportSendTimeStamp(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000);
        int before = server.getBackupReports().count();
        // Calls the first test directly, so its waits and assertions run again, this time on a
        // monitor that has already probed once.
        siteListFromTheSimulationDialogIsProbed();
        RunningProgram.waitFor(() -> server.getBackupReports().count() > before);
    }

    /**
     * Finds the dialog by its class name string and returns it only while it is showing, or null.
     */
    private static JDialog dialog() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w.getClass().getName().equals("pelbetec.privatehk.SimulationDialog")) return (JDialog) w;
        }
        return null;
    }

    /**
     * Unlike the component-only searches elsewhere, T may be any type; c is tested before its
     * children.
     */
    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
