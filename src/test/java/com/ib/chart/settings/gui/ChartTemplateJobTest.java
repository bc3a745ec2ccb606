/*
 * Drives the running client against a StubServer. It opens chart windows for contracts 1001 and
 * 1002, saves the first chart's settings as a template through its menu and an option pane, and
 * applies that template to the second chart. It then calls BarColorDialog directly on one bar.
 * Every UI step runs on the Swing event thread, and asynchronous results are awaited with
 * RunningProgram.waitFor. Static helpers find windows, menu items, components and buttons by
 * walking the live AWT hierarchy.
 */
package com.ib.chart.settings.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ib.chart.ChartWindow;

import belvalio.Settings;

import ji18n.Language;

import jclient.ChartSupport;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** A chart's settings saved as a .tpl template from its window's menu, and applied to the chart of another contract. */
public class ChartTemplateJobTest {

    /**
     * Started once for the class in startProgram and closed in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Only chart windows and template dialogs are disposed; other windows, such as the
            // main frame, are left open for the next test.
            for (Window w : Window.getWindows()) {
                if (w instanceof ChartWindow || w instanceof TemplateDialog) w.dispose();
            }
        });
    }

    @Test
    public void savedTemplateAppliesToAnotherChart() throws Exception {
        ChartWindow abc = open(1001);
        // The log price axis is set directly on the settings. The second chart starts without it,
        // so finding it there later shows that the template carried it across.
        abc.getChartPanel().getChartSettings().setLogPriceAxis(true);
        String sma = Language.get("Simple_Moving_Avg");
        SwingUtilities.invokeAndWait(() -> item(abc, "Simple_Moving_Avg").doClick()); // the Indicators menu's item
        // Clicked with invokeLater so that this thread is not held while the option pane is open;
        // the test then polls until the pane appears.
        SwingUtilities.invokeLater(() -> item(abc, "Save_template_as").doClick());
        RunningProgram.waitFor(() -> find(JOptionPane.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            JOptionPane pane = find(JOptionPane.class);
            // The pane's first text field, in depth-first order, takes the template name, which
            // becomes the file "log axis.tpl" resolved by Settings.
            find(pane, JTextField.class).setText("log axis");
            // The OK button is matched by the look and feel's own label text, not by a translated
            // key.
            button(pane, javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick();
        });
        // The save has finished once the .tpl file exists on disk.
        RunningProgram.waitFor(() -> new File(Settings.resolvePath("log axis.tpl")).isFile());

        ChartWindow xyz = open(1002);
        assertTrue(!xyz.getChartPanel().getChartSettings().isLogPriceAxis());
        // Opened with invokeLater for the same reason as the save item, then awaited by polling.
        SwingUtilities.invokeLater(() -> item(xyz, "Chart_templates").doClick());
        RunningProgram.waitFor(() -> find(TemplateDialog.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            TemplateDialog dialog = find(TemplateDialog.class);
            jtable.basic.GridTable<?> grid = find(dialog, jtable.basic.GridTable.class);
            // Exactly one row is expected: the template saved above.
            assertEquals(1, grid.getRowCount());
            grid.setRowSelectionInterval(0, 0);
            button(dialog, Language.get("Apply")).doClick();
        });
        // The settings and bars are only read after the data source reports that it is loaded.
        RunningProgram.waitFor(() -> xyz.getChartPanel().getDataSource().isLoaded());
        assertTrue(xyz.getChartPanel().getChartSettings().isLogPriceAxis());
        assertEquals("XYZ", xyz.getChartPanel().getDataSource().getMainSeries().getSymbol());
        assertTrue(xyz.getChartPanel().getDataSource().getMainSeries().getItemCount() > 10);
        // the template's indicator is drawn on the chart again, the window keeps its symbol
        RunningProgram.waitFor(() -> xyz.getChartPanel().getChartPanel() != null && xyz.getChartPanel().getChartPanel().getChart().getXYPlot().getDataset(1) != null);
        assertTrue(xyz.getChartPanel().getChartPanel().getChart().getXYPlot().getDataset(1).getItemCount(0) > 0);
        assertEquals("XYZ", xyz.getTitle());
        boolean[] listed = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JMenu modify = xyz.getJMenuBar().getMenu(1);
            modify.setSelected(true); // opening the menu lists the graphs anew
            // Only plain menu items are compared, and the flag is OR-ed, so one matching item
            // anywhere in the menu is enough.
            for (Component c : modify.getMenuComponents()) listed[0] |= c instanceof JMenuItem && sma.equals(((JMenuItem) c).getText());
        });
        assertTrue(listed[0]);
    }

    /** The bar colour dialog on a bar of a chart: the colour picked is the one the bar is drawn with (its chart colour, the candle's paint), and the dialog opens with it again. */
    @Test
    public void barColourIsTheColourTheBarIsDrawnWith() throws Exception {
        ChartWindow abc = open(1001);
        // Uses the fourth bar (index 3); the renderer's paint for series 0, item 3 is compared
        // with it below.
        solleza.data.HighLowDataItem bar = abc.getChartPanel().getDataSource().getMainSeries().getItem(3);
        SwingUtilities.invokeAndWait(() -> {
            BarColorDialog dialog = new BarColorDialog(abc, abc.getChartContext(), abc.getChartContext().getColorMgr(), bar);
            cybezo.settings.AdjustableChartColor picked = new cybezo.settings.AdjustableChartColor();
            picked.setColor(java.awt.Color.MAGENTA);
            dialog.selectedColor = picked; // as its OK button takes the chooser's colour
            // applyColor is called directly on a dialog that is never made visible.
            dialog.applyColor();
            assertEquals(java.awt.Color.MAGENTA, bar.getChartColor().getColor());
            assertEquals(java.awt.Color.MAGENTA, abc.getChartPanel().getChartPanel().getChart().getXYPlot().getRenderer().getItemPaint(0, 3));
            // A fresh dialog for the same bar starts with MAGENTA as its primary colour, so the
            // dialog reads its colour back from the bar.
            assertEquals(java.awt.Color.MAGENTA, new BarColorDialog(abc, abc.getChartContext(), abc.getChartContext().getColorMgr(), bar).selectedColor.getPrimaryColor());
        });
    }

    /** The chart window of the contract, opened as the chart command opens it, once its bars came. */
    private static ChartWindow open(int conid) throws Exception {
        // The contract cache answers through a callback; completing a future with it turns that
        // into a blocking wait of at most 10 s.
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(conid, contract::complete);
        Contract2 c = contract.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(c, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        // The window is found by symbol once its bars have loaded.
        RunningProgram.waitFor(() -> chart(c.getSymbol()) != null);
        return chart(c.getSymbol());
    }

    private static ChartWindow chart(String symbol) {
        for (Window w : Window.getWindows()) {
            // The symbol is read only after isLoaded holds, so unloaded or hidden windows are
            // skipped.
            if (w instanceof ChartWindow && w.isShowing() && ((ChartWindow) w).getChartPanel().getDataSource().isLoaded()
                    && symbol.equals(((ChartWindow) w).getChartPanel().getDataSource().getMainSeries().getSymbol())) {
                return (ChartWindow) w;
            }
        }
        return null;
    }

    private static JMenuItem item(ChartWindow window, String key) {
        for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++) {
            for (Component c : window.getJMenuBar().getMenu(i).getMenuComponents()) {
                // Only the direct components of each top-level menu are searched. JMenu entries
                // are excluded so that a submenu with the same label is never returned. The key is
                // translated with Language.get before comparing.
                if (c instanceof JMenuItem && !(c instanceof javax.swing.JMenu) && Language.get(key).equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            }
        }
        return null;
    }

    private static <T> T find(Class<T> type) {
        for (Window w : Window.getWindows()) {
            // Windows that are not showing, such as a disposed dialog, are skipped.
            T found = w.isShowing() ? find(w, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static <T> T find(Container parent, Class<T> type) {
        // The container itself can match, so find(w, JOptionPane.class) returns a pane that is
        // itself the window's content.
        if (type.isInstance(parent)) return type.cast(parent);
        for (Component c : parent.getComponents()) {
            T found = c instanceof Container ? find((Container) c, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static AbstractButton button(Container parent, String text) {
        for (Component c : parent.getComponents()) {
            // Depth first: a component is tested before its children are searched.
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
            AbstractButton found = c instanceof Container ? button((Container) c, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
