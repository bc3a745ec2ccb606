package feature.optionhedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.optionhedger.rollover.RolloverOptionsTab;
import feature.optionhedger.write.WriteOptionsTab;
import jclient.ClientApp;
import jclient.page.Page;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** Job 13: the option hedger of the running program. */
public class OptionHedgerJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /**
     * The toolbar's option writer page opens the hedger's frame on its write options tab, beside the
     * rollover tab: it lists the stand-in's 100 shares of ABC as one writable option contract.
     */
    @Test
    public void optionWriterPageShowsTheWritablePositions() throws Exception {
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().getMainToolbar().openPage(Page.OPTION_WRITER, null));
        RunningProgram.waitFor(() -> OptionHedgerTabs.getWriteTab() != null && OptionHedgerTabs.getWriteTab().isShowing()
                && table(OptionHedgerTabs.getWriteTab()).getRowCount() == 1 && "ABC".equals(table(OptionHedgerTabs.getWriteTab()).getValueAt(0, 1))
                && Integer.valueOf(1).equals(table(OptionHedgerTabs.getWriteTab()).getValueAt(0, 3)));
        WriteOptionsTab write = OptionHedgerTabs.getWriteTab();
        RolloverOptionsTab rollover = OptionHedgerTabs.getRolloverTab();
        assertSame(SwingUtilities.getWindowAncestor(write), SwingUtilities.getWindowAncestor(rollover));
        JTable table = table(write);
        assertEquals(1, table.getRowCount()); // ABC's 100 shares; XYZ's 50 are too few, IDX is short
        assertEquals("ABC", table.getValueAt(0, 1));
        assertEquals(1, table.getValueAt(0, 3));

        // the rollover page shows the same frame, its rollover tab in front; closing it ends both tabs
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().getMainToolbar().openPage(Page.ROLLOVER, null));
        assertSame(rollover, OptionHedgerTabs.getRolloverTab());
        assertTrue(rollover.isShowing());
        // the tab shows its controller (accounts, the positions to roll, Roll_To) above its orders view
        assertTrue(((java.awt.Component) rollover.getController()).isShowing());
        assertTrue(rollover.getActivityView().isShowing());
        SwingUtilities.invokeAndWait(() -> rollover.getTab().dispose());
        assertNull(OptionHedgerTabs.getWriteTab());
    }

    private static JTable table(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            JTable t = k instanceof JTable ? (JTable) k : k instanceof java.awt.Container ? table((java.awt.Container) k) : null;
            if (t != null) return t;
        }
        return null;
    }
}
