/*
 * Drives a page's settings node, its column chooser, the simulation dialog and the layout list
 * through Swing events, and checks the page's table header, its column values and the settings
 * kept across a restart. Windows and components are found by walking all showing windows
 * depth-first. Every change to Swing state runs on the event thread, and results are polled with
 * RunningProgram.waitFor. The first test closes the main window and starts the program again with
 * the same settings folder, so what it ticked and added must come back from saved settings. The
 * second test checks that columns ticked bottom-up keep the chooser's order.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.action.ActionMenu;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/**
 * The column chooser of a page's settings node (Pages, the page's title, also when the settings window was opened
 * before the page was made) lists the columns a page can show;
 * an auction column ticked there and applied shows in the page's table header, and again after the user closes the
 * main window and starts the program anew; a layout added at Configure > OtherLayouts is there too. A stock's row fills the dividend columns, the next dividend's once the simulation dialog gives the row a dividend schedule.
 */
public class ColumnChooserJobTest {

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
    public void anAuctionColumnTickedInThePagesChooserShowsInItsTableAndAtTheNextStart() throws Exception {
        SwingUtilities.invokeAndWait(ClientApp.getInstance().getConfigurationManager()::openDefault); // open before the page is made
        SwingUtilities.invokeAndWait(item(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.PAGE.text())::doClick);
        RunningProgram.waitFor(() -> ClientApp.getInstance().getPageModel() != null);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        String header = new jcolumn.auction.AuctionPriceColumn().getHeaderText();
        // The auction column's header text comes from a new instance, and it must be absent before
        // the column is ticked.
        assertTrue(!headers(page).contains(header));
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), "ConfigPages", page.getTitle()));
        RunningProgram.waitFor(() -> chooser() != null);
        ColumnSelector chooser = chooser();
        assertNotNull(chooser);
        JList<?> list = find(chooser, JList.class, null);
        // -1 marks a column not found in the chooser's list; all three must be listed.
        int index = -1, cross = -1, details = -1;
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (list.getModel().getElementAt(i) instanceof jcolumn.auction.AuctionPriceColumn) index = i;
            if (list.getModel().getElementAt(i) instanceof jcolumn.cross.CrossTypeColumn) cross = i;
            if (list.getModel().getElementAt(i) instanceof jcolumn.cscreen.CSCreenDetailsColumn) details = i;
        }
        assertTrue(index >= 0 && cross >= 0 && details >= 0);
        // a column whose header its init sets is listed by the name a table's header shows (C_Screen_Details), not by its title number
        int detailsRow = details;
        String[] listed = new String[1];
        // The cast lets the list's renderer be handed one of its own items; the rendered component
        // is a button whose text is the name shown in the list.
        @SuppressWarnings("unchecked") JList<Object> rows = (JList<Object>) list;
        SwingUtilities.invokeAndWait(() -> listed[0] = ((AbstractButton) rows.getCellRenderer().getListCellRendererComponent(rows,
                rows.getModel().getElementAt(detailsRow), detailsRow, false, false)).getText());
        assertEquals(Language.get("C_Screen_Details"), listed[0]);
        int row = index, crossRow = cross;
        // a click on the row's check box ticks it (the auction column's, then the cross type column's)
        SwingUtilities.invokeAndWait(() -> {
            for (int r : new int[] {row, crossRow}) {
                list.ensureIndexIsVisible(r);
                // ensureIndexIsVisible comes first so getCellBounds gives the row's on-screen
                // rectangle; the click lands three pixels inside it.
                Rectangle cell = list.getCellBounds(r, r);
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 3, cell.y + 3, 1, false, MouseEvent.BUTTON1));
            }
        });
        // Ticking marks the column itself as shown before Apply is pressed.
        assertTrue(((Column) list.getModel().getElementAt(row)).shown());
        SwingUtilities.invokeAndWait(() -> find(SwingUtilities.getWindowAncestor(chooser), AbstractButton.class, Language.get("Apply")).doClick());
        RunningProgram.waitFor(() -> headers(page).contains(header));
        assertTrue(headers(page).contains(header));
        // The ticked auction column stands second to last among the layout's columns.
        assertEquals(header, page.getLayout().getColumns().get(page.getLayout().getColumns().size() - 2).getHeaderText());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(chooser).setVisible(false));

        // a ticker row without auction or dealer quote data shows such columns blank (not the unset mark, not a failed cast)
        java.io.File tickers = java.io.File.createTempFile("tickers", ".csv");
        java.nio.file.Files.write(tickers.toPath(), java.util.List.of("1001"));
        page.importFrom(tickers.getPath());
        RunningProgram.waitFor(() -> page.getRowCount() == 1);
        assertEquals("", new jcolumn.auction.ImbalancePercentColumn().getDisplayValue(page.getRow(0)));
        assertEquals(null, new jcolumn.ctt.CTTCustomerSideColumn().getValue(page.getRow(0)));
        // its dividend columns show the stock's dividend ticks: the dividends, and their yield at the row's price
        RunningProgram.waitFor(() -> new jcolumn.dividends.DividendYieldColumn().getValue(page.getRow(0)) != null);
        assertNotNull(new jcolumn.dividends.IBDividendsColumn().getValue(page.getRow(0)));
        assertNotNull(new jcolumn.dividends.DividendYieldColumn().getValue(page.getRow(0)));
        // the simulation dialog's Simulate Dividends Generic Tick on the row (hook key in the page) gives it the dividends per share of the past year, the next dividend and its date
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        // The parameters line holds three yyyyMMdd:amount pairs: three months back at 0.20, five
        // months ahead at 0.30, and two months ahead at 0.25. The later assertions expect the past
        // one as dividends per share and the nearest future one as the next dividend.
        java.time.LocalDate next = java.time.LocalDate.now().plusMonths(2);
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(0, 0);
            // The hook key's modifiers with S open the simulation dialog for the selected row.
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(page.getTable(), java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), jclient.ClientHooks.KEY.getModifiers(), java.awt.event.KeyEvent.VK_S, 'S'));
        });
        RunningProgram.waitFor(() -> simulationDialog() != null);
        SwingUtilities.invokeAndWait(() -> {
            Window dialog = simulationDialog();
            // Each find returns the first component of its type in depth-first order, so the
            // dialog's first text field, table and text area are the ones filled.
            find(dialog, javax.swing.JTextField.class, null).setText("Simulate Dividends Generic Tick");
            find(dialog, javax.swing.JTable.class, null).setRowSelectionInterval(0, 0);
            find(dialog, javax.swing.JTextArea.class, null) // the parameters line
                    .setText(java.time.LocalDate.now().minusMonths(3).format(day) + ":0.20;" + next.plusMonths(3).format(day) + ":0.30;" + next.format(day) + ":0.25");
            find(dialog, AbstractButton.class, "OK").doClick();
        });
        // Polled until the next-dividend column shows the simulated 0.25.
        RunningProgram.waitFor(() -> "0.25".equals(new jcolumn.dividends.IBNextDividendColumn().getValue(page.getRow(0))));
        assertEquals("0.20", new jcolumn.dividends.DividendsPerShareColumn().getValue(page.getRow(0)));
        assertEquals("0.25", new jcolumn.dividends.IBNextDividendColumn().getValue(page.getRow(0)));
        // The date is compared in LocalDate's ISO text form, yyyy-MM-dd.
        assertEquals(next.toString(), new jcolumn.dividends.IBNextDividendDateColumn().getValue(page.getRow(0)));
        SwingUtilities.invokeAndWait(() -> simulationDialog().setVisible(false));

        // Configure > OtherLayouts > Add: the layout named there is kept with the user's settings
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager().openPathIn(ClientApp.getMainFrame(), "OtherLayouts"));
        RunningProgram.waitFor(() -> layoutList() != null);
        feature.configure.ConfigurationManager config = ClientApp.getInstance().getConfigurationManager();
        javax.swing.JTree tree = config.getFrameManager().getConfigTree().getTree();
        for (String name : new String[] {"Wide", "Narrow"}) { // the second while the first's page is open in the tree
            // invokeLater, because the click shows a name question that the test answers
            // afterwards; waiting for the click to return would wait for that answer.
            SwingUtilities.invokeLater(find(layoutList(), AbstractButton.class, Language.get("Add"))::doClick);
            RunningProgram.waitFor(() -> nameQuestion() != null);
            // Setting the input value and then OK as the value closes the option pane as an OK
            // with that name.
            SwingUtilities.invokeAndWait(() -> { nameQuestion().setInputValue(name); nameQuestion().setValue(javax.swing.JOptionPane.OK_OPTION); });
            RunningProgram.waitFor(() -> ClientApp.getInstance().getLayoutManager().findByName(name) != null);
            assertNotNull(ClientApp.getInstance().getLayoutManager().findByName(name));
            // its page is in the open tree at once (no restart), under OtherLayouts, with the layout's columns
            feature.configure.ConfigContainer[] added = new feature.configure.ConfigContainer[1];
            int[] addedRow = {-1};
            SwingUtilities.invokeAndWait(() -> { // after the Add on the event thread
                added[0] = config.findNode(config.buildPath("OtherLayouts", name));
                if (added[0] == null) return;
                javax.swing.tree.TreePath path = new javax.swing.tree.TreePath(config.getTreeModel().getPathToRoot(added[0]));
                // The parent is expanded so the new node has a row; getRowForPath gives -1 for a
                // node that is not visible.
                tree.expandPath(path.getParentPath());
                addedRow[0] = tree.getRowForPath(path);
            });
            assertNotNull(added[0]);
            assertTrue(added[0].getPanel() instanceof feature.configure.panels.custom.monitored_panels.LayoutPanel);
            assertTrue(addedRow[0] >= 0);
        }
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(layoutList()).setVisible(false));

        String title = page.getTitle();
        java.nio.file.Path settings = java.nio.file.Path.of(ClientApp.getInstance().getSettingsPath());
        // A WINDOW_CLOSING event closes the main window as the user does; the settings file is
        // read straight afterwards.
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().dispatchEvent(
                new java.awt.event.WindowEvent(ClientApp.getMainFrame(), java.awt.event.WindowEvent.WINDOW_CLOSING)));
        assertTrue(!java.nio.file.Files.readString(settings).contains("Editor name=\"")); // the cross type column's editor is not saved
        startAgain();
        // Polled until a page with the same title is restored with its table and shows the auction
        // header again.
        RunningProgram.waitFor(() -> restored(title) != null && headers(restored(title)).contains(header));
        assertNotNull(restored(title));
        assertTrue(headers(restored(title)).contains(header));
        assertNotNull(ClientApp.getInstance().getLayoutManager().findByName("Wide"));
        assertNotNull(ClientApp.getInstance().getLayoutManager().findByName("Narrow"));
    }

    /** Two columns ticked from the bottom of a new page's chooser up stand in the page's table in the order the chooser lists them. */
    @Test
    public void columnsTickedUpwardsKeepTheListsOrder() throws Exception {
        PageTableModel before = ClientApp.getInstance().getPageModel();
        SwingUtilities.invokeAndWait(item(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.PAGE.text())::doClick);
        RunningProgram.waitFor(() -> ClientApp.getInstance().getPageModel() != null && ClientApp.getInstance().getPageModel() != before);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), "ConfigPages", page.getTitle()));
        RunningProgram.waitFor(() -> chooser() != null);
        ColumnSelector chooser = chooser();
        JList<?> list = find(chooser, JList.class, null);
        int upper = -1, lower = -1; // the two last columns the page does not show
        // Scans from the bottom: the first column not shown becomes lower, the next becomes upper,
        // and the loop stops once upper is set.
        for (int i = list.getModel().getSize() - 1; i >= 0 && upper < 0; i--) {
            if (!((Column) list.getModel().getElementAt(i)).shown()) {
                if (lower < 0) lower = i; else upper = i;
            }
        }
        assertTrue(upper >= 0);
        Class<?> first = list.getModel().getElementAt(upper).getClass(), second = list.getModel().getElementAt(lower).getClass();
        // Lower is ticked before upper, i.e. bottom-up.
        int[] rows = {lower, upper};
        SwingUtilities.invokeAndWait(() -> {
            for (int r : rows) {
                list.ensureIndexIsVisible(r);
                Rectangle cell = list.getCellBounds(r, r);
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 3, cell.y + 3, 1, false, MouseEvent.BUTTON1));
            }
        });
        SwingUtilities.invokeAndWait(() -> find(SwingUtilities.getWindowAncestor(chooser), AbstractButton.class, Language.get("Apply")).doClick());
        RunningProgram.waitFor(() -> indexOf(page, second) >= 0 && indexOf(page, first) >= 0);
        // The layout must follow the chooser's order, upper before lower, despite the click order.
        assertTrue(indexOf(page, first) < indexOf(page, second));
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(chooser).setVisible(false));
    }

    private static int indexOf(PageTableModel page, Class<?> type) {
        java.util.List<Column> columns = page.getLayout().getColumns();
        // Compares the exact class and returns the index of the first match.
        for (int i = 0; i < columns.size(); i++)
            if (columns.get(i).getClass() == type) return i;
        return -1;
    }

    private static PageTableModel restored(String title) {
        jclient.page.PageManager pages = ClientApp.getInstance().getPageManager();
        for (int i = 0; i < pages.getPageCount(); i++)
            if (pages.getPage(i) != null && title.equals(pages.getPage(i).getTitle()) && pages.getPage(i).getTable() != null) return pages.getPage(i);
        return null;
    }

    /** Starts the program again with the same settings folder, as the user does after closing it. */
    private static void startAgain() throws Exception {
        // Kept so the wait can tell the new instance from this one.
        ClientApp first = ClientApp.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            // All windows are disposed before the program exits.
            for (Window w : Window.getWindows()) w.dispose();
        });
        RunningProgram.exit(first);
        // Run with no arguments, so the program reads the same settings folder again.
        obtator.jclient.Main.main(new String[0]);
        RunningProgram.waitFor(() -> ClientApp.isStarted() && ClientApp.getInstance() != first
                && ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing());
    }

    /** The headers of the page's table, as its header shows them. */
    private static java.util.List<String> headers(PageTableModel page) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Header values come from the header's column model, in the order the user sees them.
        javax.swing.table.TableColumnModel columns = page.getTable().getTableHeader().getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++)
            names.add(String.valueOf(columns.getColumn(i).getHeaderValue()));
        return names;
    }

    private static Window simulationDialog() {
        // Matched by class name as a string.
        for (Window w : Window.getWindows()) if (w.isShowing() && w.getClass().getName().equals("pelbetec.privatehk.SimulationDialog")) return w;
        return null;
    }

    private static feature.configure.data_holders.layout.LayoutListPanel layoutList() {
        for (Window w : Window.getWindows()) {
            // Counts only a LayoutListPanel that is itself showing, inside a showing window.
            feature.configure.data_holders.layout.LayoutListPanel l = w.isShowing() ? find(w, feature.configure.data_holders.layout.LayoutListPanel.class, null) : null;
            if (l != null && l.isShowing()) return l;
        }
        return null;
    }

    private static javax.swing.JOptionPane nameQuestion() {
        for (Window w : Window.getWindows()) {
            // Only showing dialogs are searched, and the first option pane in one is returned.
            javax.swing.JOptionPane pane = w instanceof javax.swing.JDialog && w.isShowing() ? find(w, javax.swing.JOptionPane.class, null) : null;
            if (pane != null) return pane;
        }
        return null;
    }

    private static ColumnSelector chooser() {
        for (Window w : Window.getWindows()) {
            ColumnSelector s = w.isShowing() ? find(w, ColumnSelector.class, null) : null;
            if (s != null && s.isShowing()) return s;
        }
        return null;
    }

    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        // Text is read through AbstractButton, so a text may be given only when the type is a
        // button type.
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static JMenuItem item(Container bar, String text) throws Exception {
        // A JMenu's items come from getMenuComponents, since they sit in its popup; other
        // containers give their own components.
        for (Component c : bar instanceof JMenu ? ((JMenu) bar).getMenuComponents() : bar.getComponents()) {
            // An ActionMenu is built on the event thread before its components are searched.
            if (c instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) c)::ensureBuilt);
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            JMenuItem i = c instanceof JMenu ? item((JMenu) c, text) : null;
            if (i != null) return i;
        }
        return null;
    }
}
