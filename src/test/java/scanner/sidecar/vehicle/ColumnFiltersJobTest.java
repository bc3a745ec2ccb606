/*
 * Drives the running client through the scanner's template editor and checks the bid price column
 * in its column selector and in the fields panel's model. The test turns on the scanner features,
 * opens a scanner window from the toolbar and gives it a stock template with smart routing. It
 * then opens the editor and clicks its link label, which shows the field selector popup. Static
 * helpers walk the live AWT window and component trees to find the scanner window, the editor, the
 * popup's bid item and the hosting frame. Each test step runs on the event thread through
 * invokeAndWait, or waits by polling through RunningProgram.
 */
package scanner.sidecar.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jcolumn.BidPriceColumn;
import jcolumn.TickerType;
import jfix.FixMessage;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import scanner.sidecar.SidecarManager;
import scanner.sidecar.SidecarScannerWindow;
import scanner.sidecar.vehicle.fields.selector.SelectorItemPanel;
import stubserver.StubServer;
import trader.tab.TabModel;

/**
 * Column filters: the template editor's column selector lists the columns a scan can show, by ticker kind, and
 * the bid price field carries the server's price filter (the stand-in names the bid price column as its column).
 */
public class ColumnFiltersJobTest {

    /**
     * Started once for the class in startProgram and closed in stopServer, so every test in the
     * class shares one program and server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Sends the feature list again with SHOWFILTERS left out before the server closes, so the
        // client no longer has the test's extra feature.
        ClientApp.getInstance().processMessage(new FixMessage("6542=SCANNER"));
        server.close();
    }

    @Test
    public void theSelectorListsTheColumnsAndTheBidFieldHasThePriceFilter() throws Exception {
        // the server's allowed features: the scanner, its filters shown
        ClientApp.getInstance().processMessage(new FixMessage("6542=SCANNER,SHOWFILTERS"));
        ToolbarButton button = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.SCANNER);
        // invokeAndWait runs the click on the event thread and returns only after the click
        // handler has run.
        SwingUtilities.invokeAndWait(button.getButton()::doClick);
        RunningProgram.waitFor(() -> scannerWindow() != null);
        SidecarScannerWindow scanner = scannerWindow();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        // the editor's choice (stocks, smart routing) applied to the window, as its dialog stores it
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setInstruments(jutils.ArString.of("STK"));
        template.setLocations(jutils.ArString.of("STK.SMART"));
        // The template is built into the tab's content before editTemplate runs, so the editor
        // opens on STK instruments at STK.SMART and not on a default template.
        SwingUtilities.invokeAndWait(() -> scanner.getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        SwingUtilities.invokeAndWait(scanner::editTemplate);
        RunningProgram.waitFor(() -> editor() != null && find(editor(), LinkLabel.class) != null);
        Thread.sleep(1000); // the editor lays itself out again once its template is open
        TemplateFieldsPanel fields = find(editor(), TemplateFieldsPanel.class);
        Component link = find(editor(), LinkLabel.class);
        // A synthetic MOUSE_CLICKED with one click of button 1 at (2, 2), inside the label,
        // dispatched on the event thread; this click opens the field selector popup that bidItem
        // searches.
        SwingUtilities.invokeAndWait(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        RunningProgram.waitFor(() -> bidItem() != null);
        SelectorItemPanel bid = bidItem();
        assertTrue(bid != null);
        assertEquals(new BidPriceColumn().getHeaderText(), bid.getLabel().getText());
        // The bid item must be listed first under the stock ticker type's group, which fits the
        // template's STK instrument.
        assertEquals(TickerType.STOCK.getName(), firstGroupOf(bid));
        // the bid price field's filter is the server's price filter
        ColumnModelAdapter host = TemplateFieldsPanel.fieldPanelOf(fields).getModel();
        scanner.Column column = new scanner.Column(BidPriceColumn.ID);
        // The column is looked up by the same BidPriceColumn.ID that keys the popup's item, so
        // selector and model are checked for the same column.
        assertTrue(host.isVisible(column));
        assertEquals("Price", host.filterFor(column).getName());
        Frame frame = frameOf(scanner);
        // Disposes the popups, any JWindow, the editor dialogs and the scanner's frame on the
        // event thread.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FieldSelectorPopup || w instanceof JWindow || w instanceof SidecarScannerDialog) w.dispose();
            }
            frame.dispose();
        });
    }

    /** The key of the group the item is listed under first. */
    private static String firstGroupOf(SelectorItemPanel item) {
        return item.getItem().getGroup().getKey();
    }

    /**
     * Searches only popups that are showing, because a disposed or hidden popup can still be
     * listed by Window.getWindows; the item key is the column id as a decimal string.
     */
    private static SelectorItemPanel bidItem() {
        for (Window w : Window.getWindows()) {
            if (w instanceof FieldSelectorPopup && w.isShowing()) {
                SelectorItemPanel found = item(w, String.valueOf(BidPriceColumn.ID));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search that tests the component itself before its children and returns the first
     * panel whose item key equals key, or null.
     */
    private static SelectorItemPanel item(Component c, String key) {
        if (c instanceof SelectorItemPanel && key.equals(((SelectorItemPanel) c).getItem().getKey())) return (SelectorItemPanel) c;
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                SelectorItemPanel found = item(k, key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first component that is an instance of type, the start
     * component included, or null if there is none.
     */
    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T found = find(k, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SidecarScannerDialog editor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof SidecarScannerDialog) return (SidecarScannerDialog) w;
        }
        return null;
    }

    /**
     * Unlike scannerWindow it does not require the frame to be showing, and it matches the exact
     * window instance; it fails the test if no frame has that window as its selected tab.
     */
    private static Frame frameOf(SidecarScannerWindow scanner) {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof TabModel && ((TabModel) f).getSelectedTab() == scanner) return f;
        }
        throw new AssertionError("no frame shows the scanner");
    }

    /**
     * Returns the selected tab of the first showing tab frame whose selected tab is a sidecar
     * scanner window, or null while none is up.
     */
    private static SidecarScannerWindow scannerWindow() {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f instanceof TabModel && ((TabModel) f).getSelectedTab() instanceof SidecarScannerWindow) {
                return (SidecarScannerWindow) ((TabModel) f).getSelectedTab();
            }
        }
        return null;
    }
}
