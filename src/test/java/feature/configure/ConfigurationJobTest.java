/*
 * Drives the running client's settings window through Swing to add a trusted API address. A stub
 * server starts once for the class and is closed after it. The test opens the API node's Settings
 * page on the event thread, polls until the IpSettingsPanel shows, clicks Create, answers the
 * input dialog, and then clicks the window's Apply. The page, question and find helpers search the
 * component trees of all open windows and return the first match, so they rely on only one such
 * panel or dialog showing at a time.
 */
package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.configure.panels.custom.monitored_panels.IpSettingsPanel;
import feature.configure.plugins.generic.ConfigTreeNode;
import jclient.ClientApp;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The settings window opened at API / Settings adds a trusted API address; Apply stores it in the user's settings. */
public class ConfigurationJobTest {

    /**
     * Shared by the whole class: start sets it before any test, and stop closes it after the last
     * one.
     */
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
    public void trustedAddressIsAddedAndApplied() throws Exception {
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), ConfigTreeNode.api, "Settings"));
        RunningProgram.waitFor(() -> page() != null);
        IpSettingsPanel page = page();
        assertNotNull(page);
        // invokeLater lets this thread go on to poll for the input dialog while the Create handler
        // is still running on the event thread; invokeAndWait would wait for that handler to
        // finish.
        SwingUtilities.invokeLater(() -> find(page, AbstractButton.class, Language.get("Create")).doClick());
        RunningProgram.waitFor(() -> question() != null);
        JOptionPane input = question();
        assertNotNull(input);
        SwingUtilities.invokeAndWait(() -> {
            // The input value must be set before the value, because setting OK_OPTION ends the
            // dialog and the Create handler then reads the typed address from the pane.
            input.setInputValue("127.0.0.1");
            input.setValue(JOptionPane.OK_OPTION);
        });
        // Polls until the page's list holds exactly one row, the new address.
        RunningProgram.waitFor(() -> find(page, JList.class, null).getModel().getSize() == 1);
        // not stored until the page is applied
        assertTrue(ClientApp.getInstance().getUserSettings().m_api.m_trustedIPAddresses.isEmpty());
        // Apply sits in the settings window outside the page, so the search starts at the page's
        // window ancestor.
        SwingUtilities.invokeAndWait(() -> find(SwingUtilities.getWindowAncestor(page), AbstractButton.class, Language.get("Apply")).doClick());
        assertEquals(1, ClientApp.getInstance().getUserSettings().m_api.m_trustedIPAddresses.size());
        assertEquals("127.0.0.1", ClientApp.getInstance().getUserSettings().m_api.m_trustedIPAddresses.get(0));
        assertEquals(1, find(page, JList.class, null).getModel().getSize());
        // Hides the window so a later scan of Window.getWindows does not find this page still
        // showing.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(page).setVisible(false));
    }

    /**
     * Returns the first showing IpSettingsPanel in any showing window, or null while the window
     * has not opened yet; the panel's own isShowing check skips a page that was built but is not
     * displayed.
     */
    private static IpSettingsPanel page() {
        for (Window w : Window.getWindows()) {
            IpSettingsPanel p = w.isShowing() ? find(w, IpSettingsPanel.class, null) : null;
            if (p != null && p.isShowing()) return p;
        }
        return null;
    }

    /**
     * Returns the option pane inside the first showing dialog that holds one, or null if none is
     * showing yet.
     */
    private static JOptionPane question() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JOptionPane pane = find(w, JOptionPane.class, null);
                if (pane != null) return pane;
            }
        }
        return null;
    }

    /**
     * Depth-first search from c that tests c before its children and returns the first component
     * of the given type. A non-null text also requires the button text to match; because that
     * check casts to AbstractButton, text may only be given when type is a button class.
     */
    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
