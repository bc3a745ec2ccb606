package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.action.ActionMenu;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** Job 4: the main menu's page, import, export, save settings as .xml and close items, as a user clicks them. */
public class MainMenuJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pageImportExportSaveAndClose() throws Exception {
        click(LabelKeys.PAGE.text());
        PageTableModel page = ClientApp.getInstance().getPageModel();
        assertNotNull(page);
        File in = File.createTempFile("tickers", ".csv");
        Files.write(in.toPath(), List.of("1001", "1003"));
        chooseFile(LabelKeys.IMPORT_FILE.text(), in);
        RunningProgram.waitFor(() -> page.getRowCount() == 2);
        assertEquals(2, page.getRowCount());
        File out = new File(in.getParentFile(), "export_" + in.getName());
        chooseFile(LabelKeys.EXPORT_FILE.text(), out);
        // the file exists once the export opens it; its lines come when the export closes it
        RunningProgram.waitFor(() -> out.length() > 0);
        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("1001"));
        File saved = new File(in.getParentFile(), "settings_" + System.nanoTime());
        chooseFile(LabelKeys.TAB_SETTINGS.text(), saved);
        File xml = new File(saved.getPath() + ".xml");
        RunningProgram.waitFor(xml::exists);
        assertTrue(xml.getPath(), xml.exists());
        click(LabelKeys.CLOSE_ACTION.text());
        assertNull(ClientApp.getInstance().getPageModel());
    }

    /** Clicks the item (later, as its file dialog blocks) and picks the file in the dialog it opens. */
    private static void chooseFile(String text, File file) throws Exception {
        JMenuItem item = item(text);
        assertTrue(text, item.isEnabled());
        SwingUtilities.invokeLater(item::doClick);
        JFileChooser[] chooser = new JFileChooser[1];
        RunningProgram.waitFor(() -> (chooser[0] = showingChooser()) != null);
        assertNotNull(chooser[0]);
        // the dialog reads its new folder in the background first; the file is picked once it has
        SwingUtilities.invokeAndWait(() -> chooser[0].setCurrentDirectory(file.getParentFile()));
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
        });
    }

    private static JFileChooser showingChooser() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && w instanceof javax.swing.JDialog) {
                java.awt.Component c = ((javax.swing.JDialog) w).getContentPane().getComponent(0);
                if (c instanceof JFileChooser) return (JFileChooser) c;
            }
        }
        return null;
    }

    private static void click(String text) throws Exception {
        JMenuItem item = item(text);
        assertNotNull(text, item);
        SwingUtilities.invokeAndWait(item::doClick);
    }

    /** The item of the main menu bar or its submenus, the menus built and their state refreshed as on opening. */
    private static JMenuItem item(String text) throws Exception {
        JMenuItem[] found = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> found[0] = find(ClientApp.getMainFrame().getJMenuBar().getSubElements(), text));
        return found[0];
    }

    private static JMenuItem find(javax.swing.MenuElement[] elements, String text) {
        for (javax.swing.MenuElement e : elements) {
            if (e instanceof ActionMenu) {
                ((ActionMenu) e).ensureBuilt();
                ((ActionMenu) e).refreshState();
            }
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
            JMenuItem inner = find(e instanceof JMenu ? ((JMenu) e).getPopupMenu().getSubElements() : e.getSubElements(), text);
            if (inner != null) return inner;
        }
        return null;
    }
}
