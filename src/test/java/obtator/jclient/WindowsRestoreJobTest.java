/*
 * Checks that windows open when the program exits come back at the next start. Each test opens
 * windows through the program's menus, hotkeys and factories and arranges them. It then calls the
 * main frame's saveSettings as exiting does, and startAgain disposes every window, exits the
 * ClientApp through RunningProgram.exit and runs Main.main again on the same settings folder.
 * After the restart the test polls with RunningProgram.waitFor until the restored windows match
 * what it recorded, then closes them so that later tests start with a clean window list. Finders
 * such as shown, tab, chainTab, scannerWindow, depth and kept find windows by scanning
 * Window.getWindows for showing instances of a type.
 */
package obtator.jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.TradingWindow;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

public class WindowsRestoreJobTest {

    /**
     * Shared by all tests; server.grant changes the flags that the next logon, and so the next
     * startAgain, receives.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        // No flags are granted at first; tests that need SCANNER or OPTIONCHAIN grant them for
        // their restart and reset the grant to empty at the end.
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** A page window open when the program exits opens again, with its tickers in their saved order, a repeated one and a blank row kept, at the next start. */
    @Test
    public void anOpenPageWindowReopensAtTheNextStart() throws Exception {
        // The page starts with two rows, 1002's and then 1001's.
        PageTableModel page = RunningProgram.pageWith("1002", "1001");
        // the user copies the first ticker and pastes it (PageTickerEditCopy, Page_edit_paste), then inserts a blank row (Insert_Blank_Row)
        SwingUtilities.invokeAndWait(() -> {
            // Rows go from [1002, 1001] to [1002, 1001, 1002] after the paste and to [1002, 1001,
            // 1002, blank] after the insert, which the assertions below check as indexes 0 and 2
            // equal and index 3 empty.
            page.getCopyHandler().copyContracts(new jclient.Contract2[] {page.getRow(0).getContract()});
            page.onPageTickerEditPaste();
            ((TradingWindow) SwingUtilities.getWindowAncestor(page.getTable())).onInsertRow();
        });
        List<String> saved = symbols(page);
        assertEquals(4, saved.size());
        assertEquals(saved.get(0), saved.get(2));
        assertEquals("", saved.get(3));
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings()); // what closing the main window does

        startAgain();
        // Restored rows may show before their contracts arrive, so the wait compares the whole
        // symbol list, not just the row count.
        RunningProgram.waitFor(() -> restoredPage() != null && saved.equals(symbols(restoredPage())));
        PageTableModel restored = restoredPage();
        assertNotNull(restored);
        assertEquals(saved, symbols(restored));
        // Closing the restored page through the page manager keeps it out of the next test's
        // restart.
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getPageManager().closePage(ClientApp.getInstance().getPageManager().indexOf(restored)));
    }

    /** A page tab of the main window reopens there, and only once, with its ticker once (the row of an order placed on it is not saved as a ticker), however often the program starts again. */
    @Test
    public void aPageTabOfTheMainWindowReopensOnceInIt() throws Exception {
        // One row, contract 1001; the B key then adds a second row for the buy order, which must
        // not come back as a ticker.
        PageTableModel page = openPageWith("1001");
        page.setPageName("Main tab");
        ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType()).setShares(100);
        SwingUtilities.invokeAndWait(() -> { // B on the ticker: a buy order, its row added to the page
            page.getTable().setRowSelectionInterval(0, 0);
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(page.getTable(), java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_B, java.awt.event.KeyEvent.CHAR_UNDEFINED));
        });
        // Two rows: the ticker and the row of the order that B placed.
        RunningProgram.waitFor(() -> page.getRowCount() == 2);
        List<PageTableModel> pages = new java.util.ArrayList<>();
        // Two rounds of save and restart: the tab must appear once after the first restart and
        // still once after the second, so each restore must not add a copy.
        for (int start = 0; start < 2; start++) {
            SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());
            startAgain();
            RunningProgram.waitFor(() -> ClientApp.getInstance().getPageManager().getPageCount() > 0);
            SwingUtilities.invokeAndWait(() -> {
                jclient.page.PageManager manager = ClientApp.getInstance().getPageManager();
                pages.clear();
                // Pages are gathered by name on the event thread; a duplicated restore would show
                // up as more than one entry.
                for (int i = 0; i < manager.getPageCount(); i++)
                    if (manager.getPage(i) != null && "Main tab".equals(manager.getPage(i).getPageName())) pages.add(manager.getPage(i));
            });
            RunningProgram.waitFor(() -> pages.stream().noneMatch(p -> symbols(p).contains(""))); // its rows have their contracts
        }
        // One page, inside the main frame, holding only ABC (contract 1001): the order's row was
        // not saved.
        assertEquals(1, pages.size());
        assertSame(ClientApp.getMainFrame(), SwingUtilities.getWindowAncestor(pages.get(0).getTable()));
        assertEquals(List.of("ABC"), symbols(pages.get(0)));
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getPageManager().closePage(ClientApp.getInstance().getPageManager().indexOf(pages.get(0))));
    }

    /** Two page tabs of the main window both reopen in it, the main window where it was, the trade log open at the exit too, and the login offers the user again. */
    @Test
    public void twoPageTabsAndTheMainWindowsPlaceComeBack() throws Exception {
        // Two page tabs, named so that mainTabs finds them by the "Tab " prefix.
        openPageWith("1001").setPageName("Tab A");
        openPageWith("1002").setPageName("Tab B");
        // The main frame is moved, so its restored location can be checked against 130, 70.
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().setLocation(130, 70));
        talrenex.ExecWindow[] opened = new talrenex.ExecWindow[1];
        SwingUtilities.invokeAndWait(() -> opened[0] = talrenex.ExecWindow.open(null)); // Main_menu > Trade_log
        // the user moves it once it is shown
        RunningProgram.waitFor(() -> opened[0].isShowing());
        settle();
        SwingUtilities.invokeAndWait(() -> opened[0].setBounds(400, 300, 600, 250));
        // Waiting for x = 400 confirms the move took effect before the settings are saved.
        RunningProgram.waitFor(() -> opened[0].getX() == 400);
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());
        startAgain();
        List<String> tabs = new java.util.ArrayList<>();
        // mainTabs sorts the names, so the comparison with [Tab A, Tab B] does not depend on the
        // order in which the pages reopen.
        RunningProgram.waitFor(() -> mainTabs(tabs).size() == 2);
        assertEquals(List.of("Tab A", "Tab B"), mainTabs(tabs));
        assertEquals(new java.awt.Point(130, 70), ClientApp.getMainFrame().getLocation());
        // The logon section keeps the user name that the login offers again.
        assertEquals("demo", obtator.belvalio.SettingsStore.getValue("Logon", "UserName", ""));
        // the restored log shows at its saved place
        RunningProgram.waitFor(() -> java.util.Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof talrenex.ExecWindow && w.isShowing() && w.getX() == 400));
        Window log = java.util.Arrays.stream(Window.getWindows()).filter(w -> w instanceof talrenex.ExecWindow && w.isShowing()).findFirst().orElse(null);
        assertNotNull(log);
        // The exact rectangle saved for the log, 400, 300 with size 600 by 250, must come back.
        assertEquals(new Rectangle(400, 300, 600, 250), log.getBounds());
        SwingUtilities.invokeAndWait(log::dispose);
        SwingUtilities.invokeAndWait(() -> {
            jclient.page.PageManager manager = ClientApp.getInstance().getPageManager();
            // Pages are closed from the last index down, so each close does not shift the indexes
            // still to visit.
            for (int i = manager.getPageCount() - 1; i >= 0; i--)
                if (manager.getPage(i) != null && manager.getPage(i).getPageName().startsWith("Tab ")) manager.closePage(i);
        });
    }

    /**
     * Waits until the display has told the windows all it was asked (Robot.waitForIdle), as a window is
     * moved by the user only once it is on the screen: the X server's answer to its showing, coming after
     * a move, puts it back.
     */
    private static void settle() throws Exception {
        new java.awt.Robot().waitForIdle();
    }

    /** A chart window and an activity monitor open at the exit reopen where they were, the chart on its contract with its indicator, the monitor on its card. */
    @Test
    public void aChartAndTheActivityMonitorReopen() throws Exception {
        // Contract 1002 is XYZ, as the assertions after the restart show.
        java.util.concurrent.CompletableFuture<jclient.Contract2> xyz = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1002, xyz::complete);
        jclient.Contract2 contract = xyz.get(10, java.util.concurrent.TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> jclient.ChartSupport.ChartWindows.openChart(contract, jclient.ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            // The activity monitor opens from its main-menu item, found by its localised label.
            if (item != null && LabelKeys.ACTIVITY_MONITOR.text().equals(item.getText())) SwingUtilities.invokeAndWait(item::doClick);
        }
        RunningProgram.waitFor(() -> shown(com.ib.chart.ChartWindow.class) != null && monitor() != null);
        String sma = "com.ib.indicators.sma.SimpleMovingAvgIndicator"; // the chart's Indicators > Simple_Moving_Avg (IndicatorAction)
        // The indicator is switched on by its class name; after the restart, the chart settings
        // must hold a graph of that name flagged as an indicator.
        SwingUtilities.invokeAndWait(() -> ((com.ib.chart.ChartWindow) shown(com.ib.chart.ChartWindow.class)).getChartPanel().toggleIndicator(sma));
        Rectangle chartPlace = new Rectangle(60, 520, 700, 400), monitorPlace = new Rectangle(780, 80, 600, 350);
        // the user moves them once they are shown, and shows the monitor's trades
        settle();
        SwingUtilities.invokeAndWait(() -> {
            shown(com.ib.chart.ChartWindow.class).setBounds(chartPlace);
            monitor().setBounds(monitorPlace);
            // Any button whose text contains "trade", inside a JPanel of the monitor's content
            // pane, is clicked; the restart then expects the TRADES content type.
            for (java.awt.Component c : monitor().getContentPane().getComponents())
                if (c instanceof javax.swing.JPanel) for (java.awt.Component b : ((javax.swing.JPanel) c).getComponents())
                    if (b instanceof javax.swing.JButton && ((javax.swing.JButton) b).getText().toLowerCase().contains("trade")) ((javax.swing.JButton) b).doClick();
        });
        // Both new bounds must be in place before the save, or stale places would be saved.
        RunningProgram.waitFor(() -> chartPlace.equals(shown(com.ib.chart.ChartWindow.class).getBounds()) && monitorPlace.equals(monitor().getBounds()));
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain();
        // The restart is awaited until both windows show at their saved places.
        RunningProgram.waitFor(() -> shown(com.ib.chart.ChartWindow.class) != null && monitor() != null
                && chartPlace.equals(shown(com.ib.chart.ChartWindow.class).getBounds()) && monitorPlace.equals(monitor().getBounds()));
        com.ib.chart.ChartWindow chart = (com.ib.chart.ChartWindow) shown(com.ib.chart.ChartWindow.class);
        assertNotNull(chart);
        assertEquals("XYZ", chart.getTitle());
        assertEquals(chartPlace, chart.getBounds());
        // The chart's data source loads asynchronously; its main series is read only once loading
        // is done.
        RunningProgram.waitFor(() -> chart.getChartPanel().getDataSource().isLoaded());
        assertEquals("XYZ", chart.getChartPanel().getDataSource().getMainSeries().getSymbol());
        assertTrue(chart.getChartPanel().getChartSettings().getGraphs().values().stream().anyMatch(g -> sma.equals(g.getName()) && g.isIndicator()));
        assertNotNull(monitor());
        assertEquals(monitorPlace, monitor().getBounds());
        assertEquals(feature.activitymonitor.ActivityMonitorContentType.TRADES, feature.activitymonitor.ActivityMonitor.instance().getContent().getType());
        // restored again when the session knows its contract already at the restore (e.g. a page's lookup was answered first): its source is not saved
        SwingUtilities.invokeAndWait(() -> {
            // The chart is disposed and its primary graph's source cleared, the case the comment
            // above describes; restoreAll(false) then reopens the saved windows, and the chart
            // must show again.
            chart.dispose();
            chart.getSetting().getChartSettings().get(0).getPrimaryGraph().setSource(null);
            trader.common.factory.CoreFactory.instance().getContentFactory().restoreAll(false);
        });
        RunningProgram.waitFor(() -> shown(com.ib.chart.ChartWindow.class) != null);
        assertNotNull(shown(com.ib.chart.ChartWindow.class));
        SwingUtilities.invokeAndWait(() -> { shown(com.ib.chart.ChartWindow.class).dispose(); monitor().dispose(); });
    }

    /** Fundamentals, market depth and time and sales windows open at the exit reopen on their contract, the fundamentals titled with its symbol; each of two depth windows keeps its group, the tape its place, group and chosen column mode. */
    @Test
    public void aFundamentalsDepthAndTimeSalesWindowReopen() throws Exception {
        // XYZ is 1002 and ABC is 1001; abc is joined inside the event-thread block below, which
        // waits there for the contract if it has not arrived yet.
        java.util.concurrent.CompletableFuture<jclient.Contract2> xyz = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1002, xyz::complete);
        jclient.Contract2 contract = xyz.get(10, java.util.concurrent.TimeUnit.SECONDS);
        java.util.concurrent.CompletableFuture<jclient.Contract2> abc = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        feature.messages.DesktopMessages.TAPE_COLUMN_MODE.setEnabled(true); // the tape asks which columns it shows
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getInstance().pages().fundamentals().open(contract);
            new lannovio.MarketDepthWindowFactory(ClientApp.getInstance()).open(contract); // the toolbar's Depth and Time & Sales
            new lannovio.MarketDepthWindowFactory(ClientApp.getInstance()).open(abc.join());
        });
        // invokeLater lets this thread go on while the tape opens and asks for its columns in a
        // ColumnModeDialog, which the lines below answer.
        SwingUtilities.invokeLater(() -> jclient.timesales.TimeSalesWindow.open(new belvalio.chart.ChartPoint(contract), new pelbetec.selection.SelectionGroup(belvalio.WindowGroup.GROUP_NONE)));
        RunningProgram.waitFor(() -> shown(feature.tape.columns.ColumnModeDialog.class) != null);
        SwingUtilities.invokeAndWait(() -> { // the user takes TICKS
            Window dialog = shown(feature.tape.columns.ColumnModeDialog.class);
            // TICKS and then OK are found by button text; after the restart, the tape's config
            // must hold TapeColumnMode.TICKS.
            all(dialog, javax.swing.AbstractButton.class).stream().filter(b -> "TICKS".equals(b.getText())).findFirst().get().doClick();
            all(dialog, javax.swing.AbstractButton.class).stream().filter(b -> "OK".equals(b.getText())).findFirst().get().doClick();
        });
        // All four windows must be up before any group or place is changed.
        RunningProgram.waitFor(() -> fundamentals() != null && depth("XYZ") != null && depth("ABC") != null && "XYZ".equals(tapeSymbol()));
        SwingUtilities.invokeAndWait(() -> depth("ABC").setGroup(belvalio.WindowGroup.GROUP_2)); // the user picks group 2 with its group button
        Rectangle tapePlace = new Rectangle(640, 420, 520, 330);
        settle();
        SwingUtilities.invokeAndWait(() -> { tapeWindow().setBounds(tapePlace); tapeWindow().setWindowGroup(belvalio.WindowGroup.GROUP_2); }); // the user moves it and picks group 2
        RunningProgram.waitFor(() -> tapePlace.equals(tapeWindow().getBounds()));
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain();
        RunningProgram.waitFor(() -> fundamentals() != null && fundamentals().getTitle().equals("Fundamentals XYZ") && depth("XYZ") != null && depth("ABC") != null && "XYZ".equals(tapeSymbol()));
        assertNotNull(fundamentals());
        assertEquals("Fundamentals XYZ", fundamentals().getTitle());
        // The XYZ depth window kept GROUP_NONE and the ABC one GROUP_2, so each window's group is
        // saved on its own.
        assertEquals(belvalio.WindowGroup.GROUP_NONE, depth("XYZ").getGroup());
        assertEquals(belvalio.WindowGroup.GROUP_2, depth("ABC").getGroup());
        assertEquals("XYZ", tapeSymbol());
        RunningProgram.waitFor(() -> tapePlace.equals(tapeWindow().getBounds()));
        assertEquals(tapePlace, tapeWindow().getBounds());
        assertEquals(belvalio.WindowGroup.GROUP_2, tapeWindow().getWindowGroup());
        // with the columns the user chose for it
        assertEquals(cybezo.settings.TapeColumnMode.TICKS, ((feature.tape.TimeSalesTab) tab(feature.tape.TimeSalesTab2.class).getContext()).getTimeSalesConfig().getColumnMode());
        // Every window except the main frame is disposed, so the next test's restart restores none
        // of them.
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w != ClientApp.getMainFrame()) w.dispose(); });
    }

    /**
     * The tape's window is the window ancestor of the first TimeSalesTab2 found; null when no tape
     * shows.
     */
    private static trader.tab.TabModel tapeWindow() {
        feature.tape.TimeSalesTab2 tab = tab(feature.tape.TimeSalesTab2.class);
        return tab == null ? null : (trader.tab.TabModel) SwingUtilities.getWindowAncestor(tab);
    }

    /** The shown market depth window of the symbol's book; null when none shows. */
    private static lannovio.DepthBookController depth(String symbol) {
        // Windows with an empty book key are skipped, as are books of other symbols, so each of
        // the two depth windows is found by its own symbol.
        for (Window w : Window.getWindows())
            if (w instanceof lannovio.DepthBookController && w.isShowing() && !jclient.Contract2.isEmpty(((lannovio.DepthBookController) w).getBookKey())
                    && symbol.equals(((lannovio.DepthBookController) w).getBookKey().getSymbol())) return (lannovio.DepthBookController) w;
        return null;
    }

    /** The symbol of the shown time and sales tape; null when none shows. */
    private static String tapeSymbol() {
        feature.tape.TimeSalesTab2 tab = tab(feature.tape.TimeSalesTab2.class);
        // The tab's context is cast to TimeSalesTab to read the contract; an empty contract counts
        // as no tape.
        jclient.Contract2 c = tab == null ? null : ((feature.tape.TimeSalesTab) tab.getContext()).getContract();
        return jclient.Contract2.isEmpty(c) ? null : c.getSymbol();
    }

    /** The settings are saved with a spread builder (on IDX) and an option chain (opened on ABC, switched to XYZ) open, read back at the next start with their contracts, and both reopen, the chain where it was. */
    @Test
    public void aSpreadBuilderAndAnOptionChainAreSavedAtTheExit() throws Exception {
        server.grant("demo", "OPTIONCHAIN"); // the next start's logon grants the chain
        // Ctrl+Shift+P on the page's only row, contract 1003, opens the spread builder whose
        // content the wait below looks for.
        PageTableModel page = openPageWith("1003");
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(0, 0);
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(page.getTable(), java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK, java.awt.event.KeyEvent.VK_P, 'P'));
        });
        // Both contracts are requested at once; ABC is joined on the event thread to open the
        // chain there.
        java.util.concurrent.CompletableFuture<jclient.Contract2> xyz = new java.util.concurrent.CompletableFuture<>(), abc = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1002, xyz::complete);
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        jclient.Contract2 contract = xyz.get(10, java.util.concurrent.TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().getOptionChainOpener().openChain(abc.join(), null));
        // The wait needs both contents in open windows and the chain on ABC, so that the later
        // switch to XYZ is a real change.
        RunningProgram.waitFor(() -> saved(feature.spreadbuilder.OptionSpreadContent.class, true) != null && saved(feature.optionchain.OptionChainContent.class, true) != null
                && chainTab() != null && "ABC".equals(chainTab().getController().getContract().getSymbol()));
        // the user types XYZ in the chain's contract box and moves the chain
        SwingUtilities.invokeAndWait(() -> chainTab().getController().getSymbolSelector().setContract(contract));
        Rectangle chainPlace = new Rectangle(90, 380, 560, 320);
        settle();
        // The chain's window is the window ancestor of its tab.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(chainTab()).setBounds(chainPlace));
        RunningProgram.waitFor(() -> "XYZ".equals(chainTab().getController().getContract().getSymbol()) && chainPlace.equals(SwingUtilities.getWindowAncestor(chainTab()).getBounds()));
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings()); // what Exit does

        startAgain();
        // saved with false reads the contents from the settings loaded at this start, not from
        // open windows.
        feature.spreadbuilder.OptionSpreadContent spread = (feature.spreadbuilder.OptionSpreadContent) saved(feature.spreadbuilder.OptionSpreadContent.class, false);
        assertTrue(spread.hasContract()); // its contract read back by its conid
        // The builder's first contract is read back as conid 1003 on SMART.
        assertEquals(new jfix.ConidExchangePair(1003, "SMART"), spread.getContracts().get(0));
        feature.optionchain.OptionChainContent chain = (feature.optionchain.OptionChainContent) saved(feature.optionchain.OptionChainContent.class, false);
        // The chain saved the underlying it was switched to, 1002 (XYZ), not 1001, on which it
        // opened.
        assertEquals(1002, chain.getUnderlyingPairs().get(0).getConid());
        // the chain reopens on its underlying
        RunningProgram.waitFor(() -> saved(feature.optionchain.OptionChainContent.class, true) != null && "XYZ".equals(chainTab().getController().getContract().getSymbol()));
        assertEquals("XYZ", chainTab().getController().getContract().getSymbol());
        RunningProgram.waitFor(() -> chainPlace.equals(SwingUtilities.getWindowAncestor(chainTab()).getBounds()));
        assertEquals(chainPlace, SwingUtilities.getWindowAncestor(chainTab()).getBounds());
        // the builder reopens in its module's window (SpreadBuilderModule.onOpen's factory) on its contract
        RunningProgram.waitFor(() -> tab(feature.spreadbuilder.ui.SpreadBuilderTab.class) != null && tab(feature.spreadbuilder.ui.SpreadBuilderTab.class).getTabable().getTab().getContract() != null);
        assertEquals(1003, tab(feature.spreadbuilder.ui.SpreadBuilderTab.class).getTabable().getTab().getContract().getConid());
        // Every TabModel window except the TradingWindows is disposed; the grant is then emptied
        // so later logons get no flags.
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof trader.tab.TabModel && !(w instanceof TradingWindow)) w.dispose(); });
        server.grant("demo", "");
    }

    /** The first tab of a shown tab window, of the type; null when none shows. */
    private static <T> T tab(Class<T> type) {
        for (Window w : Window.getWindows())
            if (w instanceof trader.tab.TabModel && w.isShowing() && ((trader.tab.TabModel) w).getTabCount() > 0 && type.isInstance(((trader.tab.TabModel) w).getTab(0))) return type.cast(((trader.tab.TabModel) w).getTab(0));
        return null;
    }

    /**
     * The same search as tab, fixed to the option chain panel.
     */
    private static feature.optionchain.ui.OptionChainTabPanel chainTab() {
        for (Window w : Window.getWindows())
            if (w instanceof trader.tab.TabModel && w.isShowing() && ((trader.tab.TabModel) w).getTabCount() > 0 && ((trader.tab.TabModel) w).getTab(0) instanceof feature.optionchain.ui.OptionChainTabPanel) return (feature.optionchain.ui.OptionChainTabPanel) ((trader.tab.TabModel) w).getTab(0);
        return null;
    }

    /**
     * A scanner window open at the exit (from the toolbar's Scanner) reopens at the next start where it was, and once
     * at the start after with the scan it had then; a chart open beside it reopens too, and a page whose columns were changed
     * in Configure > Pages keeps its own columns.
     */
    @Test
    public void aScannerWindowReopensWhereItWas() throws Exception {
        ClientApp.getInstance().processMessage(new jfix.FixMessage("6542=SCANNER"));
        server.grant("demo", "SCANNER"); // and the next start's logon
        PageTableModel page = openPageWith("1001");
        // The title is kept to find the page after the restart, since restored matches pages by
        // title.
        String title = page.getTitle();
        // The settings open on the ConfigPages path for this page, within the main frame.
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager().openPathIn(ClientApp.getMainFrame(), "ConfigPages", title));
        RunningProgram.waitFor(() -> find(ClientApp.getInstance().getConfigurationManager().getFrameManager().getWindow(), javax.swing.JList.class) != null);
        Window settings = ClientApp.getInstance().getConfigurationManager().getFrameManager().getWindow();
        javax.swing.JList<?> chooser = find(settings, javax.swing.JList.class);
        SwingUtilities.invokeAndWait(() -> { // a click on the Position column's check box, then Apply
            for (int i = 0; i < chooser.getModel().getSize(); i++) if (chooser.getModel().getElementAt(i) instanceof jcolumn.PositionColumn) {
                Rectangle cell = chooser.getCellBounds(i, i);
                // A synthetic click 3 pixels inside the cell of the Position column toggles its
                // check box, as a user's click would.
                chooser.dispatchEvent(new java.awt.event.MouseEvent(chooser, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 3, cell.y + 3, 1, false, java.awt.event.MouseEvent.BUTTON1));
            }
            // Apply is found by its localised text and clicked; the settings window is then
            // hidden.
            for (javax.swing.AbstractButton b : all(settings, javax.swing.AbstractButton.class)) if (ji18n.Language.get("Apply").equals(b.getText())) b.doClick();
            settings.setVisible(false);
        });
        List<String> columns = headers(page);
        // The header now includes the Position column; this list is compared with the restored
        // page later.
        assertTrue(columns.contains(new jcolumn.PositionColumn().getHeaderText()));
        SwingUtilities.invokeAndWait(() -> jclient.ChartSupport.ChartWindows.openChart(page.getRow(0).getContract(), jclient.ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        // The scanner page opens after the chart; both must come back after the restart.
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().openPage(jclient.page.Page.SCANNER, null));
        RunningProgram.waitFor(() -> saved(scanner.sidecar.SidecarScannerContent.class, true) != null);
        // holding the scans of a template (stocks at SMART), as its editor's Apply gives it
        RunningProgram.waitFor(scanner.sidecar.SidecarManager::isSidecarReady);
        scanner.sidecar.vehicle.SidecarScannerTemplate template = new scanner.sidecar.vehicle.SidecarScannerTemplate();
        template.setInstruments(jutils.ArString.of("STK"));
        template.setLocations(jutils.ArString.of("STK.SMART"));
        // The built content replaces the scanner tab's scans; after the restart the tab holds the
        // 2 panels of this template.
        SwingUtilities.invokeAndWait(() -> scannerTab().getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        Rectangle place = new Rectangle(120, 90, 800, 500);
        settle();
        SwingUtilities.invokeAndWait(() -> scannerWindow().setBounds(place));
        RunningProgram.waitFor(() -> place.equals(scannerWindow().getBounds()));
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain();
        RunningProgram.waitFor(() -> scannerWindow() != null && place.equals(scannerWindow().getBounds()) && shown(com.ib.chart.ChartWindow.class) != null
                && restored(title) != null && columns.equals(headers(restored(title))));
        assertNotNull(scannerWindow());
        assertEquals(place, scannerWindow().getBounds());
        assertEquals(2, scannerTab().getPanels().size()); // its scans
        assertNotNull(shown(com.ib.chart.ChartWindow.class)); // the windows restored after the scanner
        assertEquals(columns, headers(restored(title))); // not the scanner's columns
        // another scan (futures at SMART) at this start: the next start reopens the scanner once, with it
        template.setInstruments(jutils.ArString.of("FUT"));
        template.setLocations(jutils.ArString.of("FUT.SMART"));
        SwingUtilities.invokeAndWait(() -> scannerTab().getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template)));
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());
        startAgain();
        // After the second restart, the first panel holds one row, checked below as IDX.
        RunningProgram.waitFor(() -> scannerWindow() != null && scannerTab().getPanels().get(0).getScanner().getRowCount() == 1);
        Thread.sleep(1000); // the saved windows have opened
        // Exactly one showing scanner window: the restore did not open it twice.
        assertEquals(1, java.util.Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof trader.tab.TabModel
                && ((trader.tab.TabModel) w).getSelectedTab() instanceof scanner.sidecar.SidecarScannerWindow).count());
        assertEquals("IDX", scannerTab().getPanels().get(0).getScanner().getRow(0).getContract().getSymbol());
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) if (w != ClientApp.getMainFrame()) w.dispose();
            // The restored page is closed by its title, so it does not reopen in later tests.
            ClientApp.getInstance().getPageManager().closePage(ClientApp.getInstance().getPageManager().indexOf(restored(title)));
        });
        // The grant is emptied so later restarts log on without SCANNER.
        server.grant("demo", "");
    }

    /** Two option chains, two scanners, two fundamentals windows and the rollover window open at the exit each reopen where it was, with its own contract or scan. */
    @Test
    public void twoChainsScannersAndFundamentalsWindowsReopenEachInItsPlace() throws Exception {
        ClientApp.getInstance().processMessage(new jfix.FixMessage("6542=SCANNER"));
        server.grant("demo", "SCANNER,OPTIONCHAIN"); // and the next start's logon
        // The contracts are looked up before the event-thread block, since each lookup can wait up
        // to 10 s.
        jclient.Contract2[] contracts = {contract(1001), contract(1002)};
        SwingUtilities.invokeAndWait(() -> {
            // Each of the two contracts gets a chain, a fundamentals window and a scanner, 6
            // windows, and the rollover page adds a seventh, the 7 the wait counts.
            for (jclient.Contract2 c : contracts) {
                ClientApp.getMainFrame().getOptionChainOpener().openChain(c, null);
                ClientApp.getInstance().pages().fundamentals().open(c);
                ClientApp.getMainFrame().openPage(jclient.page.Page.SCANNER, null);
            }
            ClientApp.getMainFrame().getMainToolbar().openPage(jclient.page.Page.ROLLOVER, null);
        });
        RunningProgram.waitFor(() -> java.util.Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof trader.tab.TabModel && !(w instanceof TradingWindow) && w != ClientApp.getMainFrame()).count() == 7
                && scanner.sidecar.SidecarManager.isSidecarReady()); // the seven windows (not kept(): the two new scanners hold the same, empty, at the same place)
        scanner.sidecar.vehicle.SidecarScannerTemplate template = new scanner.sidecar.vehicle.SidecarScannerTemplate();
        template.setInstruments(jutils.ArString.of("FUT")); // one scanner scans futures at SMART, as its editor's Apply gives it
        template.setLocations(jutils.ArString.of("FUT.SMART"));
        List<trader.tab.TabModel> windows = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) if (w.isShowing() && w instanceof trader.tab.TabModel && !(w instanceof TradingWindow) && w != ClientApp.getMainFrame()) windows.add((trader.tab.TabModel) w);
            // Only the first scanner found gets the futures scan, and the other keeps its empty
            // one, so the two differ in kept().
            for (trader.tab.TabModel w : windows) if (w.getSelectedTab() instanceof scanner.sidecar.SidecarScannerWindow) {
                ((scanner.sidecar.SidecarScannerWindow) w.getSelectedTab()).getTab().setContent(ClientApp.getInstance().getScannerManager().buildContent(template));
                break;
            }
        });
        settle();
        // Window i gets x = 20 + 90i, y = 40 + 50i and width 500 + 10i, e.g. the third at 200, 140
        // with size 520 by 300, so every place is distinct.
        SwingUtilities.invokeAndWait(() -> { for (int i = 0; i < windows.size(); i++) windows.get(i).setBounds(20 + 90 * i, 40 + 50 * i, 500 + 10 * i, 300); }); // the user moves each
        // The wait also needs no kept() entry to contain "null", so every contract, scan and
        // selected tab is known before the set is recorded.
        RunningProgram.waitFor(() -> windows.stream().allMatch(w -> w.getX() == 20 + 90 * windows.indexOf(w)) && kept().stream().noneMatch(k -> k.contains("null")));
        java.util.Set<String> saved = kept();
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain();
        // The finally disposes the windows and empties the grant even when the comparison fails,
        // so later tests are not affected.
        try {
            RunningProgram.waitFor(() -> saved.equals(kept()));
            assertEquals(saved, kept());
        } finally {
            SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof trader.tab.TabModel && !(w instanceof TradingWindow)) w.dispose(); });
            server.grant("demo", "");
        }
    }

    /** What each shown chain, scanner, fundamentals and rollover window holds (its contract, its scan's first rows, its tab shown), with its place. */
    private static java.util.Set<String> kept() {
        // One string per showing tab window, built from its first tab and followed by its bounds;
        // in a set, two identical entries merge into one.
        java.util.Set<String> kept = new java.util.HashSet<>();
        for (Window w : Window.getWindows()) {
            trader.tab.TabPanel tab = w.isShowing() && w instanceof trader.tab.TabModel && ((trader.tab.TabModel) w).getTabCount() > 0 ? ((trader.tab.TabModel) w).getTab(0) : null;
            if (tab instanceof feature.optionchain.ui.OptionChainTabPanel) kept.add("chain " + ((feature.optionchain.ui.OptionChainTabPanel) tab).getController().getContract() + w.getBounds());
            if (tab instanceof feature.company.fundamentals.logic.FundamentalsPanel) kept.add(((javax.swing.JFrame) w).getTitle() + w.getBounds());
            if (tab instanceof feature.optionhedger.write.WriteOptionsTab) kept.add("hedger " + java.util.Optional.ofNullable(((trader.tab.TabModel) w).getSelectedTab()).map(trader.tab.TabPanel::getTitle).orElse(null) + w.getBounds()); // none selected while it opens
            // A scanner is described by the first row's symbol of each of its panels, or "none"
            // for a panel with no rows.
            if (tab instanceof scanner.sidecar.SidecarScannerWindow) kept.add("scanner " + ((scanner.sidecar.SidecarScannerWindow) tab).getPanels().stream()
                    .map(p -> p.getScanner().getRowCount() == 0 ? "none" : p.getScanner().getRow(0).getContract().getSymbol()).collect(java.util.stream.Collectors.toList()) + w.getBounds());
        }
        return kept;
    }

    /** With trendlines shared on the settings' Charts page, the arrows drawn on two ABC charts show on both charts when they reopen at the next start. */
    @Test
    public void reopenedChartsShowTheirSharedTrendlines() throws Exception {
        ClientApp.getSettings().getTraderSettings().getChartConfig().setTrendlineShareMode(belvalio.chart.share.TrendlineShareMode.SHARED); // Configure > Charts
        jclient.Contract2 abc = contract(1001);
        SwingUtilities.invokeAndWait(() -> {
            jclient.ChartSupport.ChartWindows.openChart(abc, jclient.ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame());
            // Two charts on the same contract, ABC, so with shared trendlines each also shows the
            // other's arrow.
            jclient.ChartSupport.ChartWindows.openChart(abc, jclient.ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame());
        });
        RunningProgram.waitFor(() -> charts().size() == 2);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 2; i++) { // an arrow drawn on each (Add_arrow and a drag)
                belvalio.chart.TwsChartAnnotation arrow = new belvalio.chart.TwsChartAnnotation();
                // Each arrow's points are offset by i, so the two arrows differ.
                arrow.setPoints(1000 + i, 50, 2000 + i, 51);
                charts().get(i).getChartPanel().getChartSettings().addAnnotation(arrow);
            }
        });
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain();
        try {
            // Each chart must show 2 annotations: its own arrow and the one shared from the other
            // chart.
            RunningProgram.waitFor(() -> charts().size() == 2 && charts().stream().allMatch(c -> c.getChartPanel().getChartSettings().getCurrentAnnotations().size() == 2));
            for (com.ib.chart.ChartWindow chart : charts()) {
                assertEquals(belvalio.chart.share.TrendlineShareMode.SHARED, chart.getChartPanel().getChartSettings().getShareMode());
                assertEquals(2, chart.getChartPanel().getChartSettings().getCurrentAnnotations().size());
            }
        } finally {
            // The shared annotations and the DISTINCT mode are put back in finally, since these
            // settings outlast this test.
            ClientApp.getSettings().getSharedAnnotationMap().clear();
            ClientApp.getSettings().getTraderSettings().getChartConfig().setTrendlineShareMode(belvalio.chart.share.TrendlineShareMode.DISTINCT);
            SwingUtilities.invokeAndWait(() -> charts().forEach(Window::dispose));
        }
    }

    /**
     * Showing ChartWindows in window-list order, so within one event-thread block index i refers
     * to the same chart.
     */
    private static List<com.ib.chart.ChartWindow> charts() {
        List<com.ib.chart.ChartWindow> charts = new java.util.ArrayList<>();
        for (Window w : Window.getWindows()) if (w instanceof com.ib.chart.ChartWindow && w.isShowing()) charts.add((com.ib.chart.ChartWindow) w);
        return charts;
    }

    /** The stand-in's contract of the id, as the session looks it up. */
    private static jclient.Contract2 contract(int conid) throws Exception {
        java.util.concurrent.CompletableFuture<jclient.Contract2> found = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(conid, found::complete);
        // Throws TimeoutException after 10 s if the server never answers.
        return found.get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The page of the title, restored with its table; null when none is. */
    private static PageTableModel restored(String title) {
        // Pages without a table yet are skipped, so a page still being restored counts as absent.
        jclient.page.PageManager pages = ClientApp.getInstance().getPageManager();
        for (int i = 0; i < pages.getPageCount(); i++)
            if (pages.getPage(i) != null && title.equals(pages.getPage(i).getTitle()) && pages.getPage(i).getTable() != null) return pages.getPage(i);
        return null;
    }

    /** The headers of the page's table, as its header shows them. */
    private static List<String> headers(PageTableModel page) {
        List<String> names = new java.util.ArrayList<>();
        javax.swing.table.TableColumnModel columns = page.getTable().getTableHeader().getColumnModel();
        // String.valueOf turns a null header value into "null" instead of failing.
        for (int i = 0; i < columns.getColumnCount(); i++) names.add(String.valueOf(columns.getColumn(i).getHeaderValue()));
        return names;
    }

    /**
     * A recursive pre-order search that returns every component of the type, the root included.
     */
    private static <T> List<T> all(java.awt.Component c, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof java.awt.Container) for (java.awt.Component k : ((java.awt.Container) c).getComponents()) found.addAll(all(k, type));
        return found;
    }

    private static <T> T find(java.awt.Component c, Class<T> type) {
        // A null root, as before the settings window exists, gives null rather than an exception,
        // which lets waitFor poll it.
        List<T> found = c == null ? List.of() : all(c, type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static scanner.sidecar.SidecarScannerWindow scannerTab() {
        return (scanner.sidecar.SidecarScannerWindow) ((trader.tab.TabModel) scannerWindow()).getSelectedTab();
    }

    private static Window scannerWindow() {
        for (Window w : Window.getWindows())
            if (w instanceof trader.tab.TabModel && w.isShowing() && ((trader.tab.TabModel) w).getSelectedTab() instanceof scanner.sidecar.SidecarScannerWindow) return w;
        return null;
    }

    /** The content of the type in the open windows (open) or in the settings read at the start. */
    private static belvalio.AbstractContent saved(Class<?> type, boolean open) {
        // With open true, the content of tab 0 in each showing TabModel is checked; otherwise
        // every content of every WindowConfiguration loaded at this start is searched. The first
        // match wins.
        if (open) {
            for (Window w : Window.getWindows())
                if (w instanceof trader.tab.TabModel && w.isShowing() && ((trader.tab.TabModel) w).getTabCount() > 0 && type.isInstance(((trader.tab.TabModel) w).getTab(0).getContent())) return ((trader.tab.TabModel) w).getTab(0).getContent();
            return null;
        }
        for (belvalio.WindowConfiguration wc : ClientApp.getInstance().getWindowsSettings().getSettingsMap().values())
            for (int i = 0; i < wc.getContentCount(); i++) if (type.isInstance(wc.getContentAt(i))) return wc.getContentAt(i);
        return null;
    }

    /**
     * Checks the selected tab, not tab 0, of each showing TabModel.
     */
    private static javax.swing.JFrame fundamentals() {
        for (Window w : Window.getWindows())
            if (w instanceof trader.tab.TabModel && w.isShowing() && ((trader.tab.TabModel) w).getSelectedTab() instanceof feature.company.fundamentals.logic.FundamentalsPanel) return (javax.swing.JFrame) w;
        return null;
    }

    /**
     * First showing window of the type in window-list order; null when none shows.
     */
    private static Window shown(Class<? extends Window> type) {
        for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return w;
        return null;
    }

    /**
     * The activity monitor is found by its title among the showing JFrames.
     */
    private static javax.swing.JFrame monitor() {
        for (Window w : Window.getWindows())
            if (w instanceof javax.swing.JFrame && w.isShowing() && LabelKeys.ACTIVITY_MONITOR.text().equals(((javax.swing.JFrame) w).getTitle())) return (javax.swing.JFrame) w;
        return null;
    }

    /** The names of the "Tab" pages shown in the main window. */
    private static List<String> mainTabs(List<String> into) {
        // The caller's list is cleared and refilled on the event thread, then sorted by name.
        into.clear();
        try {
            SwingUtilities.invokeAndWait(() -> {
                jclient.page.PageManager manager = ClientApp.getInstance().getPageManager();
                for (int i = 0; i < manager.getPageCount(); i++) {
                    PageTableModel page = manager.getPage(i);
                    if (page != null && page.getPageName().startsWith("Tab ") && SwingUtilities.getWindowAncestor(page.getTable()) == ClientApp.getMainFrame()) into.add(page.getPageName());
                }
            });
        } catch (Exception e) {
            // The checked exceptions of invokeAndWait are wrapped, so this method can run inside a
            // waitFor BooleanSupplier.
            throw new IllegalStateException(e);
        }
        java.util.Collections.sort(into);
        return into;
    }

    /** A page window the user closed before the exit does not open again. */
    @Test
    public void aClosedPageWindowStaysClosed() throws Exception {
        // The page is saved while open, then its window is disposed and the settings saved again,
        // so the second save must drop it.
        PageTableModel page = openPageWith("1001");
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(page.getTable()).dispose());
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain();
        Thread.sleep(2000); // the saved windows open on the event thread right after the start
        // restoredPage finds any showing page window, so null means that no page window reopened
        // at all.
        assertNull(restoredPage());
    }

    /** Two page windows open at the exit both open again with their own pages and bounds; closing one keeps the other's settings. */
    @Test
    public void twoPageWindowsReopenWithTheirOwnPagesAndBounds() throws Exception {
        Map<String, String> saved = new java.util.HashMap<>();
        for (String conid : new String[] {"1001", "1002"}) {
            // The pages are built and opened directly through the page manager with a MainContent
            // and the default open mode, as a saved page reopens.
            PageTableModel page = new PageTableModel(jcolumn.LayoutFactory.forName(null), jtable.layout.ActiveOrdersMode.DEFAULT, true);
            page.setPageName("Two " + conid);
            SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getPageManager().openPage(page, null, new belvalio.MainContent(), trader.tab.OpenMode.DEFAULT)); // as a saved page reopens
            // Bounds differ per page: 1001 gives x = 101 and width 400, and 1002 gives x = 102 and
            // width 500, since saved holds one entry by then.
            Rectangle bounds = new Rectangle(Integer.parseInt(conid) - 900, 50, 400 + saved.size() * 100, 300);
            settle();
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(page.getTable()).setBounds(bounds));
            File tickers = File.createTempFile("tickers", ".csv");
            Files.write(tickers.toPath(), List.of(conid));
            page.importFrom(tickers.getPath());
            RunningProgram.waitFor(() -> page.getRowCount() == 1);
            // The map links each page name to its symbol followed by its bounds, and the whole map
            // is compared after the restart.
            saved.put(page.getPageName(), page.getRow(0).getContract().getSymbol() + bounds);
        }
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain();
        RunningProgram.waitFor(() -> restoredWindows().size() == 2 && restoredWindows().stream().allMatch(w -> w.getPage().getRowCount() == 1 && !jclient.Contract2.isEmpty(w.getPage().getRow(0).getContract()))); // each row once its contract is known
        Map<String, String> restored = new java.util.HashMap<>();
        SwingUtilities.invokeAndWait(() -> restoredWindows().forEach(w -> restored.put(w.getPage().getPageName(), w.getPage().getRow(0).getContract().getSymbol() + w.getBounds())));
        assertEquals(saved, restored);
        List<TradingWindow> windows = restoredWindows();
        // The second window's configuration is kept to check that disposing the first does not
        // remove it from the settings map.
        belvalio.WindowConfiguration kept = windows.get(1).getSettings();
        SwingUtilities.invokeAndWait(windows.get(0)::dispose);
        assertTrue(ClientApp.getInstance().getWindowsSettings().getSettingsMap().containsValue(kept));
        SwingUtilities.invokeAndWait(windows.get(1)::dispose);
    }

    /**
     * Only showing TradingWindows whose page name starts with "Two " count, so other page windows
     * do not interfere.
     */
    private static List<TradingWindow> restoredWindows() {
        List<TradingWindow> windows = new java.util.ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof TradingWindow && w.isShowing() && ((TradingWindow) w).getPage() != null
                    && ((TradingWindow) w).getPage().getPageName().startsWith("Two ")) windows.add((TradingWindow) w);
        }
        return windows;
    }

    /** A page opened from the main menu's Page item, with the stand-in's contract of the id. */
    private static PageTableModel openPageWith(String conid) throws Exception {
        PageTableModel page = RunningProgram.pageWith(conid);
        return page;
    }

    /** The program started again by the same user with the same settings folder, as after an exit. */
    private static void startAgain() throws Exception {
        // The current instance is remembered so the wait can tell when a new ClientApp has
        // replaced it; unlike RunningProgram.start, the server and the settings folder stay the
        // same, so this start reads what was saved.
        ClientApp first = ClientApp.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        RunningProgram.exit(first);
        // TopDataFeed's static request map is cleared, as in RunningProgram.start, so this start
        // sends its own market data requests.
        java.lang.reflect.Field requests = jclient.TopDataFeed.class.getDeclaredField("s_requests");
        requests.setAccessible(true);
        ((Map<?, ?>) requests.get(null)).clear();
        Main.main(new String[0]);
        // RunningProgram.waitFor gives the restart up to 30 s.
        RunningProgram.waitFor(() -> ClientApp.isStarted() && ClientApp.getInstance() != first
                && ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing());
    }

    /** The symbols of the page's rows, in row order; "" for a blank row. */
    private static List<String> symbols(PageTableModel page) {
        List<String> symbols = new java.util.ArrayList<>();
        for (int i = 0; i < page.getRowCount(); i++)
            symbols.add(jclient.Contract2.isEmpty(page.getRow(i).getContract()) ? "" : page.getRow(i).getContract().getSymbol());
        return symbols;
    }

    /**
     * The first showing TradingWindow that has a page, whatever its name; null when none shows.
     */
    private static PageTableModel restoredPage() {
        for (Window w : Window.getWindows()) {
            if (w instanceof TradingWindow && w.isShowing() && ((TradingWindow) w).getPage() != null) return ((TradingWindow) w).getPage();
        }
        return null;
    }
}
