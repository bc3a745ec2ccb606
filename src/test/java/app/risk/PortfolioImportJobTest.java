/*
 * Drives the running client end to end. It starts the program against a StubServer with the
 * PORTFOLIO feature, opens the portfolio analytics workspace through PortfolioAnalyticsAction, and
 * then works the workspace's Import menu item and its toolbar combo as a user would. The test
 * writes two temporary files, a one-position portfolio and a plain text file, feeds each through
 * the modal file chooser with choose, and checks the positions table after each. The helpers
 * chooser, message and find locate live Swing components by walking the open windows or a
 * container tree. The BeforeClass/AfterClass pair shares one server across the class and closes it
 * after the last test.
 */
package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import pelbetec.PortfolioAnalyticsAction;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

public class PortfolioImportJobTest {

    /**
     * Shared by every test in the class; it is set once before the first test and closed after the
     * last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start("PORTFOLIO"); // the import feature, granted at logon
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The workspace menu's Import picks a portfolio file and shows its positions; a file of another kind is refused with a message; an unreadable saved portfolio picked in the combo is skipped. */
    @Test
    public void importedPortfolioFileIsShown() throws Exception {
        // Waits until the IB portfolio holds its three positions from the server, so the workspace
        // opens with a known three-row table, which the refused-import check relies on.
        RunningProgram.waitFor(() -> jalrotor.PortfolioType.IB.portfolio().getPositionCount() == 3);
        // The action must run on the event thread; invokeAndWait returns once it has run, but the
        // workspace may show later, hence the wait that follows.
        SwingUtilities.invokeAndWait(() -> new PortfolioAnalyticsAction().perform(ClientApp.getInstance(), ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> PortfolioAnalysisController.getInstance().getActiveHolder() != null
                && PortfolioAnalysisController.getInstance().getActiveHolder().isShowing());
        ActivePortfolioHolder workspace = PortfolioAnalysisController.getInstance().getActiveHolder();
        // The table is reached by layout: the content pane's first component must be a scroll pane
        // whose view is the JTable, so a layout change breaks this cast.
        JTable table = (JTable) ((javax.swing.JScrollPane) workspace.getContentPane().getComponent(0)).getViewport().getView();
        File dir = java.nio.file.Files.createTempDirectory("portfolios").toFile();
        // The name takes the extension FileAcceptor reports, so the import takes it as a
        // portfolio; its single position has size 4.
        File hedge = new File(dir, "hedge." + FileAcceptor.getExtension());
        java.nio.file.Files.writeString(hedge.toPath(), "<Portfolio><Position conid=\"1003\" size=\"4\" avgCost=\"3990\"/></Portfolio>");
        File notes = new File(dir, "notes.txt");
        java.nio.file.Files.writeString(notes.toPath(), "not a portfolio");

        // The text file is refused: a dialog whose message ends with notes.txt appears, and after
        // it is closed the table still shows the three account positions.
        choose(workspace, notes);
        RunningProgram.waitFor(() -> message() != null);
        JDialog refused = message();
        assertNotNull(refused);
        SwingUtilities.invokeAndWait(refused::dispose);
        assertEquals(3, table.getRowCount());

        // The accepted file replaces the table contents, leaving one row whose third column holds
        // the size 4 as a Double.
        choose(workspace, hedge);
        RunningProgram.waitFor(() -> table.getRowCount() == 1);
        assertEquals(1, table.getRowCount());
        assertEquals(4.0, table.getValueAt(0, 2));

        // a saved portfolio that can't be read, picked in the toolbar's combo, is skipped: the workspace keeps its portfolio
        File saved = new File(ActivePortfolioHolder.portfolioDir(), "broken." + FileAcceptor.getExtension());
        // The portfolio folder may not exist yet, so it is created before the truncated XML is
        // written into it.
        saved.getParentFile().mkdirs();
        java.nio.file.Files.writeString(saved.toPath(), "<Portfolio><Position conid=");
        ia.gui.PortfolioComboBox combo = find(workspace, ia.gui.PortfolioComboBox.class);
        SwingUtilities.invokeAndWait(() -> {
            // Firing focusGained by hand lets the combo refresh its items before "broken" is
            // selected; the selection below depends on this.
            for (java.awt.event.FocusListener l : combo.getFocusListeners()) l.focusGained(new java.awt.event.FocusEvent(combo, java.awt.event.FocusEvent.FOCUS_GAINED));
            combo.setSelectedItem("broken");
        });
        // The selection stands, but the table keeps its one imported row because the unreadable
        // file is not loaded.
        assertEquals("broken", combo.getSelectedItem());
        assertEquals(1, table.getRowCount());
        // The workspace is disposed so no window from this test stays showing.
        SwingUtilities.invokeAndWait(workspace::dispose);
    }

    /** Clicks the workspace menu's Import item and picks the file in its file chooser. */
    private static void choose(ActivePortfolioHolder workspace, File file) throws Exception {
        // A one-element array lets the lambda on the event thread hand the found item back to this
        // thread.
        JMenuItem[] item = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JMenu menu = workspace.getJMenuBar().getMenu(0);
            for (int i = 0; i < menu.getItemCount(); i++)
                if (menu.getItem(i) != null && LabelKeys.IMPORT.getText().equals(menu.getItem(i).getText())) item[0] = menu.getItem(i);
        });
        assertNotNull(item[0]);
        // doClick does not return until the chooser closes, so it is queued with invokeLater;
        // invokeAndWait here would block this thread for good.
        SwingUtilities.invokeLater(item[0]::doClick); // the chooser is modal
        JFileChooser[] chooser = new JFileChooser[1];
        // Polls until a showing dialog holds a JFileChooser, capturing it through the array.
        RunningProgram.waitFor(() -> (chooser[0] = chooser()) != null);
        assertNotNull(chooser[0]);
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(file);
            // approveSelection closes the chooser as the approve button would, so the queued click
            // returns and the import goes on with the chosen file.
            chooser[0].approveSelection();
        });
    }

    /**
     * Depth-first search that returns the first component of the type in component order, or null
     * when there is none; the given container itself is not tested.
     */
    private static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component k : c.getComponents()) {
            if (type.isInstance(k)) return type.cast(k);
            T inner = k instanceof java.awt.Container ? find((java.awt.Container) k, type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Only a showing dialog whose content pane's first component is a JFileChooser counts; null
     * means no chooser is open yet.
     */
    private static JFileChooser chooser() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser)
                return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
        return null;
    }

    /**
     * Matches only an option pane whose message ends with notes.txt, so the refusal for that file
     * is found and no other dialog; String.valueOf keeps a null message from throwing.
     */
    private static JDialog message() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane pane
                    && String.valueOf(pane.getMessage()).endsWith("notes.txt"))
                return (JDialog) w;
        return null;
    }
}
