package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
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
import scanner.sidecar.vehicle.FieldSelectorPopup;
import scanner.sidecar.vehicle.HighlightLabel;
import scanner.sidecar.vehicle.ScannerColumnPanel;
import scanner.sidecar.vehicle.SidecarScannerDialog;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SortType;
import scanner.sidecar.vehicle.TemplateFieldsPanel;
import scanner.sidecar.vehicle.TemplateListPanel;
import scanner.sidecar.vehicle.ZippyType;
import scanner.sidecar.vehicle.fields.selector.SelectorItemPanel;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;
import trader.tab.TabModel;

public class ScannerJobTest {

    /**
     * Started once for the class and closed after all tests; the scanner rows the tests expect
     * come from it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        // the main window's own focus first: on a slow display it comes late and, taken back from the first scanner window,
        // hides that window's editor (shown beside the active window only)
        RunningProgram.waitFor(() -> ClientApp.getMainFrame().getFocusOwner() != null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** With the scanner feature granted, the toolbar's scanner button opens the scanner window, and its scan's rows come from the stand-in. */
    @Test
    public void scannerButtonOpensTheScannerWithRowsFromTheServer() throws Exception {
        // the server's allowed features list, as it comes on the order session
        SidecarScannerWindow scanner = openScanner();
        assertTrue(scanner != null);
        // the template editor's choice (stocks, smart routing) applied to the window, as its dialog stores it
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setInstruments(ArString.of("STK"));
        template.setLocations(ArString.of("STK.SMART"));
        // Replaces the tab's content with panels built from the template, on the event thread,
        // which starts its scans.
        SwingUtilities.invokeAndWait(() -> scanner.getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        // the top % gainers and losers of the stand-in's stocks
        for (int i = 0; i < 2; i++) {
            PageTableModel rows = scanner.getPanels().get(i).getScanner();
            RunningProgram.waitFor(() -> rows.getRowCount() == 2);
            assertEquals(2, rows.getRowCount());
            // Compared as sets so row order does not matter; if both rows carried the same symbol,
            // Set.of would throw IllegalArgumentException instead of failing the assert.
            assertEquals(java.util.Set.of("ABC", "XYZ"), java.util.Set.of(rows.getRow(0).getContract().getSymbol(), rows.getRow(1).getContract().getSymbol()));
        }
        // Only panel 0 is checked for showing; the row checks above only read the models.
        assertTrue(scanner.getPanels().get(0).isShowing());
        // its tab is named, and its Configure menu opens the scanner's settings page (its font)
        Frame frame = frameOf(scanner);
        assertEquals(scanner.getDisplayName(), frame.getTitle());
        // Item 0 of the frame's first menu must be the Configure item.
        JMenuItem configure = ((javax.swing.JFrame) frame).getJMenuBar().getMenu(0).getItem(0);
        assertEquals(LabelKeys.CONFIGURE.text(), configure.getText());
        SwingUtilities.invokeAndWait(configure::doClick);
        // The settings page counts as open once a window of the TimePeriodFilter type shows.
        RunningProgram.waitFor(() -> showing(feature.configure.TimePeriodFilter.class));
        java.awt.Window settings = ClientApp.getInstance().getConfigurationManager().getFrameManager().getWindow();
        // Exactly one font-size panel must be in the settings window's tree.
        assertEquals(1, all(settings, feature.configure.FontSizePanel.class).size());
        // Both windows are disposed on the event thread so the next test starts with no settings
        // window or scanner frame.
        SwingUtilities.invokeAndWait(() -> {
            settings.dispose();
            frame.dispose();
        });
    }

    /** The server's locations come with a name only; the scanner fills their short name from it. */
    @Test
    public void theServersLocationsGetAShortName() throws Exception {
        SidecarScannerWindow scanner = openScanner();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        // First location of the cached server response's location tree.
        Location stocks = ClientApp.getInstance().getSidecarManager().getScannerState().getCache().getResponse().getLocationTree().getLocations().get(0);
        // The frame is disposed before the assert, so a failing check does not leave it open for
        // the next test.
        SwingUtilities.invokeAndWait(() -> frameOf(scanner).dispose());
        assertEquals(stocks.getName(), stocks.getShortName());
    }

    /**
     * Filters: the template keeps the filter values the server's parameters offer (price below) and drops others, as
     * its editor reads it; its scans carry the bound and the stand-in returns only its stocks under it.
     */
    @Test
    public void aTemplatesPriceFilterNarrowsTheServersRows() throws Exception {
        SidecarScannerWindow scanner = openScanner();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setInstruments(ArString.of("STK"));
        template.setLocations(ArString.of("STK.SMART"));
        // Two filter values are set, then the filter is replaced by what the scanner state's
        // getAdvancedFilter returns for the template; the asserts show the price bound kept as
        // "100" and the volume bound dropped to null.
        template.getFilter().setValue("priceBelow", "100");
        template.getFilter().setValue("volumeBelow", "5");
        template.setFilter(ClientApp.getInstance().getSidecarManager().getScannerState().getAdvancedFilter(template));
        assertEquals("100", template.getFilter().getValue("priceBelow"));
        assertTrue(template.getFilter().getValue("volumeBelow") == null);
        // Content is built only after the filter is replaced, so the scans carry the kept bound.
        SwingUtilities.invokeAndWait(() -> scanner.getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        // ABC trades near 50, XYZ near 120
        for (int i = 0; i < 2; i++) {
            PageTableModel rows = scanner.getPanels().get(i).getScanner();
            // Each panel must settle at one row, ABC.
            RunningProgram.waitFor(() -> rows.getRowCount() == 1);
            assertEquals(1, rows.getRowCount());
            assertEquals("ABC", rows.getRow(0).getContract().getSymbol());
        }
        SwingUtilities.invokeAndWait(() -> frameOf(scanner).dispose());
    }

    /**
     * Edit scanner on a new scanner (no scans yet) opens the editor on its templates, the server's among them; a server's
     * template opens as the user's copy at its fields, in an editor of the dialog's width, and its Apply shows the
     * template's scans with the stand-in's rows in the result tables.
     */
    @Test
    public void editOnANewScannerOffersTheServersTemplates() throws Exception {
        SidecarScannerWindow scanner = openScanner();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SwingUtilities.invokeAndWait(() -> {
            try {
                // execute declares HotkeyException, which a Runnable cannot throw, so it is
                // rethrown as an AssertionError to fail the test.
                new SidecarEditAction(scanner).execute(ClientApp.getInstance(), scanner);
            } catch (pelbetec.HotkeyException e) {
                throw new AssertionError(e);
            }
        });
        // With inList false, labels collects only HighlightLabels inside a TemplateListPanel, so
        // this waits for the template list to offer that template.
        RunningProgram.waitFor(() -> editor() != null && labels(editor(), false).contains("STK at SMART"));
        java.awt.Component stocks = label(editor(), "STK at SMART");
        // The fields panel must not be there yet: the editor opens on its template list.
        assertTrue(stocks != null && !find(editor(), TemplateFieldsPanel.class));
        // A left-button release at (2,2) on the label opens that template.
        SwingUtilities.invokeAndWait(() -> stocks.dispatchEvent(new MouseEvent(stocks, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1)));
        // The height over 200 is taken as the editor being laid out at its full size, not just
        // built.
        RunningProgram.waitFor(() -> editor() != null && apply(editor()) != null && editor().getHeight() > 200);
        assertTrue(find(editor(), TemplateFieldsPanel.class));
        assertTrue(editor().getWidth() > 300 && editor().getHeight() > 200);
        AbstractButton apply = apply(editor());
        SwingUtilities.invokeAndWait(apply::doClick);
        // Waits on the view tables' row counts, two per panel, before asserting them.
        RunningProgram.waitFor(() -> scanner.getPanels().size() == 2 && scanner.getPanels().get(0).getTable().getRowCount() == 2
                && scanner.getPanels().get(1).getTable().getRowCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(2, scanner.getPanels().get(i).getTable().getRowCount());
        }
        // the tab and its window are titled with the applied template's name
        String name = scanner.getContent().getName();
        // The message argument reports the actual name when the check fails; the name must have
        // text and differ from the untitled default.
        assertTrue(name, jutils.ArrayUtils.hasText(name) && !LabelKeys.UNTITLED_SCANNER.text().equals(name));
        TabModel tabs = scanner.getTabModel();
        // The tab title is read on the event thread through onEventThread, which returns its value
        // to this thread.
        assertEquals(name, RunningProgram.onEventThread(() -> tabs.getTabPane().getTitleAt(tabs.getTabPane().indexOfComponent(scanner))));
        assertEquals(name, frameOf(scanner).getTitle());
        // the server's template shows the contracts' description
        assertTrue(scanner.getPanels().get(0).getTable().getColumnAt(0) instanceof jcolumn.DescriptionColumn);
        // edited again, the editor shows that field; the bid price picked in its selector is added beside it with its filter
        SwingUtilities.invokeAndWait(scanner::editTemplate);
        // The editor must show exactly one column panel, the description, before the selector is
        // opened.
        RunningProgram.waitFor(() -> editor() != null && link(editor()) != null && all(editor(), ScannerColumnPanel.class).size() == 1);
        java.awt.Component link = link(editor());
        // A click event on the link opens the field selector popup that bidItem searches.
        SwingUtilities.invokeAndWait(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        RunningProgram.waitFor(() -> bidItem() != null);
        javax.swing.JLabel bid = bidItem().getLabel();
        SwingUtilities.invokeAndWait(() -> bid.dispatchEvent(new MouseEvent(bid, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        // The bid field adds a second column panel beside the description.
        RunningProgram.waitOnEventThread(() -> all(editor(), ScannerColumnPanel.class).size() == 2);
        // Index 1 in depth-first order is the bid's panel; its filter box shows the bound fields.
        SwingUtilities.invokeAndWait(() -> all(editor(), ScannerColumnPanel.class).get(1).getFilterBox().doClick());
        // prices from 60 to 200, each box with its Enter: ABC trades near 50, XYZ near 120
        SwingUtilities.invokeAndWait(() -> {
            // The first two StringFields in depth-first order are taken as the lower and upper
            // bound; postActionEvent fires each field's Enter action so the value is committed
            // before Apply, clicked in the same task.
            String[] bounds = {"60", "200"};
            for (int i = 0; i < bounds.length; i++) {
                trader.common.document.StringField box = all(editor(), trader.common.document.StringField.class).get(i);
                box.setText(bounds[i]);
                box.postActionEvent();
            }
            apply(editor()).doClick();
        });
        // With 60 to 200, only the symbol trading near 120 remains.
        RunningProgram.waitFor(() -> scanner.getPanels().size() == 2 && scanner.getPanels().get(0).getTable().getRowCount() == 1);
        assertEquals(1, scanner.getPanels().get(0).getTable().getRowCount());
        assertEquals("XYZ", scanner.getPanels().get(0).getScanner().getRow(0).getContract().getSymbol());
        // Two columns: the description and the bid.
        assertEquals(2, scanner.getPanels().get(0).getTable().getColumnCount());
        // the row's bid comes from its market data
        RunningProgram.waitFor(() -> scanner.getPanels().get(0).getTable().getValueAt(0, 1) != null);
        Object price = scanner.getPanels().get(0).getTable().getValueAt(0, 1);
        assertTrue(price instanceof Number && ((Number) price).doubleValue() > 100);
        SwingUtilities.invokeAndWait(() -> frameOf(scanner).dispose());
    }

    /**
     * Depth-first, root first, then children in component order; callers index the result, so this
     * order is what decides which panel or field is picked.
     */
    private static <T> java.util.List<T> all(java.awt.Component c, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) found.addAll(all(child, type));
        }
        return found;
    }

    /**
     * Scans every window but only FieldSelectorPopup ones; returns the first item whose key is the
     * bid column id as a string, or null.
     */
    private static SelectorItemPanel bidItem() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            for (SelectorItemPanel item : w instanceof FieldSelectorPopup ? all(w, SelectorItemPanel.class) : java.util.List.<SelectorItemPanel>of()) {
                if (String.valueOf(jcolumn.BidPriceColumn.ID).equals(item.getItem().getKey())) return item;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first HighlightLabel with exactly this text; null when none.
     */
    private static java.awt.Component label(java.awt.Component c, String text) {
        if (c instanceof HighlightLabel && text.equals(((HighlightLabel) c).getText())) return c;
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                java.awt.Component found = label(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Right click on a scanner's results, Edit scanner: the template editor opens on the scanner's template; its Apply closes
     * it and the scanner shows the template's scans again, with the stand-in's rows.
     */
    @Test
    public void editScannerFromTheResultsMenuThenApply() throws Exception {
        SidecarScannerWindow scanner = openScanner();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setInstruments(ArString.of("STK"));
        template.setLocations(ArString.of("STK.SMART"));
        SwingUtilities.invokeAndWait(() -> scanner.getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        RunningProgram.waitFor(() -> scanner.getPanels().size() == 2 && scanner.getPanels().get(0).getScanner().getRowCount() == 2);
        // The press goes to the table's parent at (5,5) rather than to a cell.
        java.awt.Component results = scanner.getPanels().get(0).getTable().getParent();
        JMenuItem[] edit = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            results.dispatchEvent(new MouseEvent(results, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    5, 5, 1, true, MouseEvent.BUTTON3));
            // Looked up in the same event-thread task right after the press, so the popup must
            // show synchronously; otherwise this stays null and the assert fails.
            edit[0] = menuItem(LabelKeys.EDIT_SCANNER.text());
        });
        assertTrue(edit[0] != null);
        SwingUtilities.invokeAndWait(edit[0]::doClick);
        RunningProgram.waitFor(() -> editor() != null && apply(editor()) != null);
        Thread.sleep(1000); // the editor lays itself out again once its template is open
        AbstractButton apply = apply(editor());
        SwingUtilities.invokeAndWait(apply::doClick);
        // Apply must close the editor; the scans then rerun with two rows per panel.
        RunningProgram.waitFor(() -> editor() == null);
        assertTrue(editor() == null);
        for (int i = 0; i < 2; i++) {
            PageTableModel rows = scanner.getPanels().get(i).getScanner();
            RunningProgram.waitFor(() -> rows.getRowCount() == 2);
            assertEquals(2, rows.getRowCount());
        }
        SwingUtilities.invokeAndWait(() -> frameOf(scanner).dispose());
    }

    /**
     * Sort: the results' menu on the price column offers the server's price sorts; Descending scans the highest prices
     * of the stand-in's stocks, highest first.
     */
    @Test
    public void sortingThePriceColumnScansTheHighestPricesFirst() throws Exception {
        SidecarScannerWindow scanner = openScanner();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setInstruments(ArString.of("STK"));
        template.setLocations(ArString.of("STK.SMART"));
        template.getColumns().add(new Column(jcolumn.DescriptionColumn.ID)); // as the server's templates have
        template.getColumns().add(new Column(jcolumn.BidPriceColumn.ID));
        SwingUtilities.invokeAndWait(() -> scanner.getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        RunningProgram.waitFor(() -> scanner.getPanels().size() == 2 && scanner.getPanels().get(0).getScanner().getRowCount() == 2);
        // The first result panel's table, on which the sort menu is opened.
        jtable.basic.GridTable<?> table = scanner.getPanels().get(0).getTable();
        // the results header paints (its renderer reads the columns through the table as a page table)
        RunningProgram.waitFor(() -> table.getWidth() > 0);
        // Paints the header once into a throwaway image; the image needs a positive width, hence
        // the max with 1.
        SwingUtilities.invokeAndWait(() -> table.getTableHeader().paint(new java.awt.image.BufferedImage(Math.max(1, table.getWidth()), 20, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics()));
        JMenuItem[] desc = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            int col = 0;
            while (!(table.getColumnAt(col) instanceof jcolumn.BidPriceColumn)) col++;
            java.awt.Rectangle cell = table.getCellRect(0, col, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            // The Descending item is matched by the sort type's text.
            desc[0] = menuItem(SortType.DESC.toString());
        });
        assertTrue(desc[0] != null);
        SwingUtilities.invokeAndWait(desc[0]::doClick);
        // After the sort a single panel is expected, ordered with the higher-priced symbol first.
        RunningProgram.waitFor(() -> scanner.getPanels().size() == 1 && scanner.getPanels().get(0).getScanner().getRowCount() == 2);
        PageTableModel rows = scanner.getPanels().get(0).getScanner();
        assertEquals(1, scanner.getPanels().size());
        assertEquals("XYZ", rows.getRow(0).getContract().getSymbol());
        assertEquals("ABC", rows.getRow(1).getContract().getSymbol());
        SwingUtilities.invokeAndWait(() -> frameOf(scanner).dispose());
    }

    /**
     * First matching item across all windows: direct popup items first, then items one submenu
     * deep, but only when the submenu and the item are visible.
     */
    private static JMenuItem menuItem(String text) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            for (JPopupMenu popup : popups(w)) {
                for (java.awt.Component c : popup.getComponents()) {
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
                    if (c instanceof javax.swing.JMenu && c.isVisible()) {
                        for (java.awt.Component item : ((javax.swing.JMenu) c).getMenuComponents()) {
                            if (item instanceof JMenuItem && item.isVisible() && text.equals(((JMenuItem) item).getText())) return (JMenuItem) item;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only popups that are showing are collected, so hidden popups left in the tree are skipped.
     */
    private static java.util.List<JPopupMenu> popups(java.awt.Component c) {
        java.util.List<JPopupMenu> found = new java.util.ArrayList<>();
        if (c instanceof JPopupMenu && c.isShowing()) found.add((JPopupMenu) c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) found.addAll(popups(child));
        }
        return found;
    }

    /**
     * Depth-first search for the first button whose text is the Apply label; null when none.
     */
    private static AbstractButton apply(java.awt.Component c) {
        if (c instanceof AbstractButton && LabelKeys.APPLY.text().equals(((AbstractButton) c).getText())) return (AbstractButton) c;
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                AbstractButton found = apply(child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The link under the editor's fields opens the column selector, which stays open when the tip box beside it shows. */
    @Test
    public void theFieldsLinkOpensTheColumnSelectorBesideItsTip() throws Exception {
        SidecarScannerWindow scanner = openScanner();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SidecarScannerTemplate template = new SidecarScannerTemplate();
        template.setInstruments(ArString.of("STK"));
        template.setLocations(ArString.of("STK.SMART"));
        SwingUtilities.invokeAndWait(() -> scanner.getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        SwingUtilities.invokeAndWait(scanner::editTemplate);
        RunningProgram.waitFor(() -> editor() != null && link(editor()) != null);
        Thread.sleep(1000); // the editor lays itself out again once its template is open
        java.awt.Component link = link(editor());
        SwingUtilities.invokeAndWait(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        // The JWindow is the tip box; both it and the selector must show together.
        RunningProgram.waitFor(() -> showing(FieldSelectorPopup.class) && showing(JWindow.class));
        assertTrue(showing(JWindow.class));
        // The half-second pause lets the tip appear first, so the assert below checks the selector
        // stayed open beside it.
        Thread.sleep(500);
        assertTrue(showing(FieldSelectorPopup.class));
        Frame frame = frameOf(scanner);
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Disposes every selector, tip window and editor across the app, not only this
                // test's, so none is left for later tests.
                if (w instanceof FieldSelectorPopup || w instanceof JWindow || w instanceof SidecarScannerDialog) w.dispose();
            }
            frame.dispose();
        });
    }

    /** The editor's predefined templates are the server's (one per security type of the stand-in), not the user's own. */
    @Test
    public void predefinedTemplatesAreTheServersNotTheUsers() throws Exception {
        SidecarScannerWindow scanner = openScanner();
        RunningProgram.waitFor(SidecarManager::isSidecarReady);
        SidecarScannerTemplate mine = new SidecarScannerTemplate();
        mine.setName("Mine");
        // The user's template is added before the editor opens, so the check can show it is left
        // out of the predefined list.
        ClientApp.getInstance().getScannerManager().getTemplates().getTemplateList().add(mine);
        SwingUtilities.invokeAndWait(scanner::editTemplate);
        RunningProgram.waitFor(() -> editor() != null);
        // the editor back on its templates, showing a server's template
        RunningProgram.waitFor(() -> ClientApp.getInstance().getScannerManager().getTemplates().getDefaultTemplateList() != null
                && !ClientApp.getInstance().getScannerManager().getTemplates().getDefaultTemplateList().isEmpty());
        SidecarScannerTemplate server = ClientApp.getInstance().getScannerManager().getTemplates().getDefaultTemplateList().get(0);
        // Applying a server template on its fields view returns the editor to a state with the
        // template list filled.
        SwingUtilities.invokeAndWait(() -> editor().applyTemplate(server, ZippyType.FIELDS));
        RunningProgram.waitFor(() -> !labels(editor(), false).isEmpty());
        java.util.Set<String> predefined = new java.util.HashSet<>();
        SwingUtilities.invokeAndWait(() -> predefined.addAll(labels(editor(), false)));
        // Exactly the two server templates; "Mine" must not appear.
        assertEquals(java.util.Set.of("STK at SMART", "FUT at SMART"), predefined);
        // Removed again so later tests see the template list as before.
        ClientApp.getInstance().getScannerManager().getTemplates().getTemplateList().remove(mine);
        Frame frame = frameOf(scanner);
        SwingUtilities.invokeAndWait(() -> {
            editor().dispose();
            frame.dispose();
        });
    }

    /** The template labels under the editor's predefined templates list. */
    private static java.util.List<String> labels(java.awt.Component c, boolean inList) {
        java.util.List<String> found = new java.util.ArrayList<>();
        if (inList && c instanceof HighlightLabel) found.add(((javax.swing.JLabel) c).getText());
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                found.addAll(labels(child, inList || c instanceof TemplateListPanel));
            }
        }
        return found;
    }

    /**
     * True when any window of that type is showing.
     */
    private static boolean showing(Class<?> type) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) return true;
        }
        return false;
    }

    /** The link of the editor's fields (its own label class). */
    private static java.awt.Component link(java.awt.Component c) {
        // Matched by simple class name, so any class named LinkLabel in the tree qualifies.
        if (c.getClass().getSimpleName().equals("LinkLabel")) return c;
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                java.awt.Component found = link(child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The frame is found by its selected tab, so it must still have this scanner selected.
     */
    private static Frame frameOf(SidecarScannerWindow scanner) {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof TabModel && ((TabModel) f).getSelectedTab() == scanner) {
                return f;
            }
        }
        throw new AssertionError("no frame shows the scanner");
    }

    /**
     * First showing editor dialog across all windows, or null; tests use null as the editor having
     * closed.
     */
    private static SidecarScannerDialog editor() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && w instanceof SidecarScannerDialog) {
                return (SidecarScannerDialog) w;
            }
        }
        return null;
    }

    /**
     * Depth-first, stopping at the first component of that type.
     */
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

    /**
     * First showing frame whose selected tab is a scanner window; null until one opens.
     */
    private static SidecarScannerWindow scannerWindow() {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f instanceof TabModel && ((TabModel) f).getSelectedTab() instanceof SidecarScannerWindow) {
                return (SidecarScannerWindow) ((TabModel) f).getSelectedTab();
            }
        }
        return null;
    }

    /** With the scanner feature on, the toolbar's Scanner item opens the scanner window; that window. */
    private static SidecarScannerWindow openScanner() throws Exception {
        // The message is processed before the click, so the scanner feature is on when the button
        // acts.
        ClientApp.getInstance().processMessage(new FixMessage("6542=SCANNER"));
        // The toolbar entry is looked up by its id and cast to ToolbarButton so its inner button
        // can be clicked.
        ToolbarButton button = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.SCANNER);
        SwingUtilities.invokeAndWait(button.getButton()::doClick);
        // The window opens asynchronously after the click, so this polls for it.
        RunningProgram.waitFor(() -> scannerWindow() != null);
        return scannerWindow();
    }
}
