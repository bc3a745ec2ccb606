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

/** The main menu's page, import, export, save settings as .xml and close items, as a user clicks them. */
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
        assertTrue(lines.get(0), lines.get(0).startsWith("1001,STK,,")); // a stock has no combo description
        File saved = new File(in.getParentFile(), "settings_" + System.nanoTime());
        chooseFile(LabelKeys.TAB_SETTINGS.text(), saved);
        File xml = new File(saved.getPath() + ".xml");
        RunningProgram.waitFor(xml::exists);
        assertTrue(xml.getPath(), xml.exists());
        SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(0, 0));
        click(LabelKeys.CLOSE_ACTION.text());
        assertNull(ClientApp.getInstance().getPageModel());
        // the closed page is no longer offered: the ticker menu's Page submenu leaves it out
        JMenu offered = RunningProgram.onEventThread(() -> {
            jclient.popup.TickerPopupMenu menu = page.getTable().tickerPopupMenu();
            menu.refreshForSelection(page.getRow(0).getContract());
            return menu.getPageMenu();
        });
        for (java.awt.Component c : offered.getMenuComponents()) assertTrue("closed page offered", !page.getTitle().equals(((JMenuItem) c).getText()));
    }

    /** Export page writes the page's orders to the basket file the user names, in the basket format. */
    @Test
    public void exportPageWritesItsOrdersAsABasket() throws Exception {
        click(LabelKeys.PAGE.text());
        PageTableModel page = ClientApp.getInstance().getPageModel();
        File in = File.createTempFile("tickers", ".csv");
        Files.write(in.toPath(), List.of("1002")); // a ticker row, which holds no order, comes first
        chooseFile(LabelKeys.IMPORT_FILE.text(), in);
        RunningProgram.waitFor(() -> page.getRowCount() == 1);
        java.util.concurrent.CompletableFuture<Contract2> contract = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        SelectionModel order = new SelectionModel(contract.get(10, java.util.concurrent.TimeUnit.SECONDS), (trader.order.OrderOrigin) null);
        order.setSide('1');
        order.setQuantity(7);
        order.setOrderType(syvivio.OrderType.MARKET);
        order.setGoodTillDate(jutils.TradingTime.current());
        SwingUtilities.invokeAndWait(() -> page.addOrderRow(order));
        File out = new File(Files.createTempDirectory("basket").toFile(), "orders.csv");
        JMenuItem item = item(LabelKeys.EXPORT_PAGE.text());
        assertTrue(item.isEnabled());
        SwingUtilities.invokeLater(item::doClick);
        answer(out.getPath());  // the basket file name it asks for
        answer(null);           // the message that the basket was written; the file is closed after it
        RunningProgram.waitFor(() -> readLines(out).size() >= 2);
        List<String> lines = readLines(out);
        assertTrue(lines.toString(), lines.get(0).startsWith("Action,Quantity,Symbol,SecType,"));
        assertTrue(lines.toString(), lines.get(1).startsWith("BUY,7,ABC,STK,"));
        assertEquals(lines.toString(), 2, lines.size());
        click(LabelKeys.CLOSE_ACTION.text());
    }

    /** Export page onto a basket file that exists, with an order whose type the basket rejects: the user is told, and the file keeps its orders. */
    @Test
    public void rejectedExportKeepsTheBasketFile() throws Exception {
        click(LabelKeys.PAGE.text());
        PageTableModel page = ClientApp.getInstance().getPageModel();
        java.util.concurrent.CompletableFuture<Contract2> contract = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        SelectionModel order = new SelectionModel(contract.get(10, java.util.concurrent.TimeUnit.SECONDS), (trader.order.OrderOrigin) null);
        order.setSide('1');
        order.setQuantity(7); // no order type chosen
        SwingUtilities.invokeAndWait(() -> page.addOrderRow(order));
        File out = new File(Files.createTempDirectory("basket").toFile(), "orders.csv");
        List<String> before = List.of("Action,Quantity,Symbol,SecType,Exchange,Currency,OrderType,", "BUY,10,ABC,STK,SMART,USD,MKT,");
        Files.write(out.toPath(), before);
        SwingUtilities.invokeLater(item(LabelKeys.EXPORT_PAGE.text())::doClick);
        answer(out.getPath());
        answer(null); // the order type is rejected
        assertEquals(before, readLines(out));
        click(LabelKeys.CLOSE_ACTION.text());
    }

    /** The ticker menu's Info items show the selected row's contract: its description and its time and sales. */
    @Test
    public void tickerMenuInfoItemsShowTheRowsContract() throws Exception {
        click(LabelKeys.PAGE.text());
        PageTableModel page = ClientApp.getInstance().getPageModel();
        File in = File.createTempFile("tickers", ".csv");
        Files.write(in.toPath(), List.of("1002"));
        chooseFile(LabelKeys.IMPORT_FILE.text(), in);
        RunningProgram.waitFor(() -> page.getRowCount() == 1 && !Contract2.isEmpty(page.getRow(0).getContract()));
        CustomTable table = page.getTable();
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        SwingUtilities.invokeAndWait(popupItem(table, "Show_Description")::doClick);
        RunningProgram.waitFor(() -> showing("XYZ") != null);
        assertNotNull(showing("XYZ")); // the description window of the row's contract
        SwingUtilities.invokeAndWait(() -> showing("XYZ").dispose());
        JMenuItem tape = popupItem(table, "Show_Time_And_Sales");
        SwingUtilities.invokeLater(tape::doClick);
        // the first tape asks which columns it shows: the user takes the first choice
        RunningProgram.waitFor(() -> showing(feature.tape.columns.ColumnModeDialog.class) != null || tapeOf(1002) != null);
        java.awt.Window dialog = showing(feature.tape.columns.ColumnModeDialog.class);
        if (dialog != null) SwingUtilities.invokeAndWait(() -> first(dialog, javax.swing.JButton.class).doClick());
        // the chosen mode's wider columns ask whether the window may grow: the user lets it
        RunningProgram.waitFor(() -> showingPane(false) != null || tapeOf(1002) != null);
        javax.swing.JOptionPane grow = showingPane(false);
        if (grow != null) SwingUtilities.invokeAndWait(() -> first(grow, javax.swing.JButton.class).doClick());
        RunningProgram.waitFor(() -> tapeOf(1002) != null);
        assertNotNull(tapeOf(1002));
        SwingUtilities.invokeAndWait(() -> ((java.awt.Window) tapeOf(1002).getFrame()).dispose());
        click(LabelKeys.CLOSE_ACTION.text());
    }

    /** The item of the table's ticker menu, the menu made for the selected row as a right click makes it. */
    private static JMenuItem popupItem(CustomTable table, String text) throws Exception {
        JMenuItem[] found = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            jclient.popup.TickerPopupMenu menu = table.tickerPopupMenu();
            menu.refreshForSelection(((PageTableModel) table.getModel()).getRow(0).getContract());
            menu.setInvoker(table); // as showing it on the table does
            for (java.awt.Component c : menu.getInfoMenu().getMenuComponents()) {
                if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) found[0] = (JMenuItem) c;
            }
        });
        assertNotNull(text, found[0]);
        return found[0];
    }

    private static java.awt.Window showing(Object titleOrType) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && (titleOrType.equals(w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : null) || titleOrType.equals(w.getClass()))) return w;
        }
        return null;
    }

    /** The time and sales tab showing the contract, or null. */
    private static feature.tape.TimeSalesTab2 tapeOf(int conid) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof trader.tab.TabModel && w.isShowing() && ((trader.tab.TabModel) w).getTabCount() == 1 && ((trader.tab.TabModel) w).getTab(0) instanceof feature.tape.TimeSalesTab2) {
                feature.tape.TimeSalesTab2 tab = (feature.tape.TimeSalesTab2) ((trader.tab.TabModel) w).getTab(0);
                Contract2 shown = ((feature.tape.TimeSalesTab) tab.getContext()).getTab().getModel();
                if (shown != null && shown.getConid() == conid) return tab;
            }
        }
        return null;
    }

    private static List<String> readLines(File file) {
        try {
            return Files.readAllLines(file.toPath());
        } catch (java.io.IOException e) {
            return List.of();
        }
    }

    /** Answers the option pane dialog that shows: types the text into one that asks, and presses its first button. */
    private static void answer(String text) throws Exception {
        javax.swing.JOptionPane[] pane = new javax.swing.JOptionPane[1];
        RunningProgram.waitFor(() -> (pane[0] = showingPane(text != null)) != null);
        assertNotNull(pane[0]);
        SwingUtilities.invokeAndWait(() -> {
            if (text != null) first(pane[0], javax.swing.JTextField.class).setText(text);
            first(pane[0], javax.swing.JButton.class).doClick();
        });
    }

    /** The option pane showing, one asking for a text or one only telling something. */
    private static javax.swing.JOptionPane showingPane(boolean asking) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            javax.swing.JOptionPane p = w.isShowing() ? first(w, javax.swing.JOptionPane.class) : null;
            if (p != null && (first(p, javax.swing.JTextField.class) != null) == asking) return p;
        }
        return null;
    }

    private static <T> T first(java.awt.Component c, Class<T> kind) {
        if (kind.isInstance(c)) return kind.cast(c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
                T f = first(k, kind);
                if (f != null) return f;
            }
        }
        return null;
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
