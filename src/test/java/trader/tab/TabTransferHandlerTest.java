/*
 * Unit tests of TabTransferHandler on a TabModel built in memory. Tabs are anonymous TabPanels
 * with fixed draggability, and titles joins a frame's tab titles in order so an arrangement
 * compares as one string. One test drags the selected tab within its own frame; the other checks
 * which data flavours the handler accepts.
 */
package trader.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.TransferHandler;

import org.junit.Test;

public class TabTransferHandlerTest {

    /**
     * Overrides isDraggable to the given value; the tests rely on getTitle returning the name set
     * here.
     */
    private static TabPanel tab(String title, boolean draggable) {
        TabPanel tab = new TabPanel(null) {
            @Override
            public boolean isDraggable() {
                return draggable;
            }
        };
        tab.setName(title);
        return tab;
    }

    private static String titles(TabModel frame) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < frame.getTabCount(); i++) {
            text.append(frame.getTab(i).getTitle());
        }
        return text.toString();
    }

    /**
     * A tab dropped on its own frame is moved (here past the last tab) and not also exported when the drag
     * ends; a tab that may not be dragged gives nothing to drag.
     */
    @Test
    public void dropOnTheSameFrameReordersOnly() {
        TabModel frame = new TabModel("page");
        try {
            frame.addTab(tab("A", true));
            frame.addTab(tab("B", true));
            frame.addTab(tab("C", true));
            // Selecting index 0 makes A the tab that createTransferable picks up.
            frame.getTabPane().setSelectedIndex(0);
            TabTransferHandler handler = new TabTransferHandler(frame, TabTransferable.TAB_FLAVOR);
            Transferable dragged = handler.createTransferable(frame.getTabPane());

            // The point (-50,-50) lies outside every tab, and the tab is dropped past the last
            // one: ABC becomes BCA.
            assertTrue(handler.importTab(frame.getTabPane(), dragged, new Point(-50, -50)));
            assertEquals("BCA", titles(frame));
            // After an import on the same frame, exportDone with MOVE must not remove the tab a
            // second time, so the order stays BCA.
            handler.exportDone(frame.getTabPane(), dragged, TransferHandler.MOVE);
            assertEquals("BCA", titles(frame));

            frame.addTab(tab("D", false));
            assertNull(handler.createTransferable(frame.getTabPane()));
        } finally {
            frame.dispose();
        }
    }

    /** Drops are taken by the flavour's name: the tab-strip drag is not the frame-to-frame move. */
    @Test
    public void flavoursMatchByName() throws Exception {
        // The handler is made for TAB_DRAG_FLAVOR with no frame. canImport accepts a list holding
        // any flavour named Tab drag, even a newly built one, and refuses TAB_FLAVOR on its own.
        TabTransferHandler handler = new TabTransferHandler(null, TabTransferable.TAB_DRAG_FLAVOR);
        assertTrue(handler.canImport(null, new DataFlavor[] {DataFlavor.stringFlavor, TabTransferable.TAB_DRAG_FLAVOR}));
        assertTrue(handler.canImport(null, new DataFlavor[] {new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, "Tab drag")}));
        assertFalse(handler.canImport(null, new DataFlavor[] {TabTransferable.TAB_FLAVOR}));
    }
}
