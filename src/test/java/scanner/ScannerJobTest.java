package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.PageTableModel;
import jfix.FixMessage;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import jutils.ArString;
import scanner.sidecar.SidecarEditAction;
import scanner.sidecar.SidecarManager;
import scanner.sidecar.SidecarScannerWindow;
import scanner.sidecar.vehicle.SidecarScannerDialog;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.TemplateFieldsPanel;
import stubserver.StubServer;
import trader.tab.TabModel;

public class ScannerJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Job 26: with the scanner feature granted, the toolbar's scanner button opens the scanner window, and its scan's rows come from the stand-in. */
    @Test
    public void scannerButtonOpensTheScannerWithRowsFromTheServer() throws Exception {
        // the server's allowed features list, as it comes on the order session
        ClientApp.getInstance().processMessage(new FixMessage("6542=SCANNER"));
        ToolbarButton button = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.SCANNER);
        SwingUtilities.invokeAndWait(button.getButton()::doClick);
        RunningProgram.waitFor(() -> scannerWindow() != null);
        SidecarScannerWindow scanner = scannerWindow();
        assertTrue(scanner != null);
        // the template editor's choice (stocks, smart routing) applied to the window, as its dialog stores it
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setInstruments(ArString.of("STK"));
        template.setLocations(ArString.of("STK.SMART"));
        SwingUtilities.invokeAndWait(() -> scanner.getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        // the top % gainers and losers of the stand-in's stocks
        for (int i = 0; i < 2; i++) {
            PageTableModel rows = scanner.getPanels().get(i).getScanner();
            RunningProgram.waitFor(() -> rows.getRowCount() == 2);
            assertEquals(2, rows.getRowCount());
            assertEquals(java.util.Set.of("ABC", "XYZ"), java.util.Set.of(rows.getRow(0).getContract().getSymbol(), rows.getRow(1).getContract().getSymbol()));
        }
        assertTrue(scanner.getPanels().get(0).isShowing());
        SwingUtilities.invokeAndWait(() -> frameOf(scanner).dispose());
    }

    /** Edit scanner on a new scanner (no scans yet) opens the template editor at its fields. */
    @Test
    public void editOnANewScannerOpensTheTemplateEditor() throws Exception {
        ClientApp.getInstance().processMessage(new FixMessage("6542=SCANNER"));
        ToolbarButton button = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.SCANNER);
        SwingUtilities.invokeAndWait(button.getButton()::doClick);
        RunningProgram.waitFor(() -> scannerWindow() != null);
        SidecarScannerWindow scanner = scannerWindow();
        SwingUtilities.invokeAndWait(() -> {
            try {
                new SidecarEditAction(scanner).execute(ClientApp.getInstance(), scanner);
            } catch (pelbetec.HotkeyException e) {
                throw new AssertionError(e);
            }
        });
        RunningProgram.waitFor(() -> editor() != null && editor().getSidecarContent().getPanel() != null
                && find(editor().getSidecarContent().getPanel(), TemplateFieldsPanel.class));
        SidecarScannerDialog editor = editor();
        assertTrue(editor != null && find(editor.getSidecarContent().getPanel(), TemplateFieldsPanel.class));
        Frame frame = frameOf(scanner);
        SwingUtilities.invokeAndWait(() -> {
            editor.dispose();
            frame.dispose();
        });
    }

    private static Frame frameOf(SidecarScannerWindow scanner) {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof TabModel && ((TabModel) f).getSelectedTab() == scanner) {
                return f;
            }
        }
        throw new AssertionError("no frame shows the scanner");
    }

    private static SidecarScannerDialog editor() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && w instanceof SidecarScannerDialog) {
                return (SidecarScannerDialog) w;
            }
        }
        return null;
    }

    private static boolean find(java.awt.Component c, Class<?> type) {
        if (type.isInstance(c)) {
            return true;
        }
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                if (find(child, type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static SidecarScannerWindow scannerWindow() {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f instanceof TabModel && ((TabModel) f).getSelectedTab() instanceof SidecarScannerWindow) {
                return (SidecarScannerWindow) ((TabModel) f).getSelectedTab();
            }
        }
        return null;
    }
}
