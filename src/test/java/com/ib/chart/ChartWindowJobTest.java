package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ChartSupport;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import solleza.data.HighLowDataSeries;

/** A chart window of a contract, its bars from the stand-in's historical data farm. */
public class ChartWindowJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Closes the windows the test opened. */
    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ChartWindow) w.dispose();
            }
        });
    }

    /** The chart command's opener (NewChartAction -> ChartSupport) shows the contract's bars, as the stand-in's farm computed them. */
    @Test
    public void chartOfContractShowsFarmBars() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getChartPanel() != null);
        ChartWindow window = window();
        assertNotNull(window);
        HighLowDataSeries bars = window.getChartPanel().getDataSource().getMainSeries();
        assertTrue(bars.getItemCount() > 10);
        assertEquals("ABC", bars.getSymbol());
        assertTrue(window.getChartPanel().getChartPanel().isShowing());
    }

    /** The window's tool bar shows its default items; its Refresh item asks the farm for the bars again. */
    @Test
    public void toolbarRefreshReloadsBars() throws Exception {
        Contract2 contract = openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded()
                && button(window(), ji18n.Language.get("Refresh")) != null);
        HighLowDataSeries before = window().getChartPanel().getDataSource().getMainSeries();
        SwingUtilities.invokeAndWait(() -> button(window(), ji18n.Language.get("Refresh")).doClick());
        RunningProgram.waitOnEventThread(() -> window().getChartPanel().getDataSource().getMainSeries() != before
                && window().getChartPanel().getDataSource().isLoaded());
        assertEquals("ABC", window().getChartPanel().getDataSource().getMainSeries().getSymbol());
        assertTrue(window().getChartPanel().getDataSource().getMainSeries().getItemCount() > 10);
    }

    /** A visiting listener that marks a chart changed (the data refresher, on a chart whose graphs need a rebuild) has it built again: its bars are asked for anew. */
    @Test
    public void chartMarkedChangedIsRebuilt() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded());
        HighLowDataSeries before = window().getChartPanel().getDataSource().getMainSeries();
        assertTrue(RunningProgram.onEventThread(() -> window().getChartPanel().getChartSettings().needsGraphRebuild()));
        SwingUtilities.invokeAndWait(() -> window().visitCharts(new ChartDataRefresher(window(), event -> true)));
        RunningProgram.waitOnEventThread(() -> window().getChartPanel().getDataSource().getMainSeries() != before
                && window().getChartPanel().getDataSource().isLoaded());
        assertEquals("ABC", window().getChartPanel().getDataSource().getMainSeries().getSymbol());
    }

    /** A query that ended with an error (as a lost connection ends it) shows its text as the title; Refresh brings the bars back without it. */
    @Test
    public void refreshAfterErrorDropsErrorTitle() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded()
                && window().getChartPanel().getChartPanel() != null && button(window(), ji18n.Language.get("Refresh")) != null);
        com.ib.chart.data.HmdsChartData data = (com.ib.chart.data.HmdsChartData) window().getChartPanel().getDataSource();
        data.onError(null, null, "Disconnected: lost"); // as QueryExecutor.onDisconnect reports it
        RunningProgram.waitOnEventThread(() -> window().getChartPanel().getChartPanel().getChart().getTitle() != null);
        HighLowDataSeries before = data.getMainSeries();
        SwingUtilities.invokeAndWait(() -> button(window(), ji18n.Language.get("Refresh")).doClick());
        RunningProgram.waitOnEventThread(() -> data.getMainSeries() != before && data.isLoaded() && data.getError() == null
                && window().getChartPanel().getChartPanel().getChart().getTitle() == null);
        assertTrue(data.getMainSeries().getItemCount() > 10);
    }

    /** The tool bar's Buy button makes a buy order of the chart's contract in the session's orders. */
    @Test
    public void toolbarBuyMakesOrderOfChartContract() throws Exception {
        openChart(1001);
        String buy = com.ib.chart.action.ChartActionContext.getBuyAction().getTitle();
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getChartPanel() != null && button(window(), buy) != null);
        int before = ClientApp.getInstance().getOrderManager().getOrders().size();
        SwingUtilities.invokeAndWait(() -> button(window(), buy).doClick());
        RunningProgram.waitOnEventThread(() -> ClientApp.getInstance().getOrderManager().getOrders().size() > before);
        jclient.SelectionModel order = ClientApp.getInstance().getOrderManager().getOrders().get(before);
        assertEquals("ABC", order.getContract().getSymbol());
        assertTrue(order.isBuy());
    }

    /** The tool bar's Crosshair item shows the crosshair lines on the chart and the chart's setting keeps it; a second click hides them. */
    @Test
    public void toolbarCrosshairShowsCrosshair() throws Exception {
        openChart(1001);
        String crosshair = ji18n.Language.get("Crosshair");
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getChartPanel() != null && button(window(), crosshair) != null);
        org.jfree.chart.plot.XYPlot plot = window().getChartPanel().getChartPanel().getChart().getXYPlot();
        assertTrue(!plot.isDomainCrosshairVisible());
        SwingUtilities.invokeAndWait(() -> button(window(), crosshair).doClick());
        assertTrue(plot.isDomainCrosshairVisible() && plot.isRangeCrosshairVisible());
        assertTrue(window().getChartPanel().getChartSettings().isShowCrosshair());
        SwingUtilities.invokeAndWait(() -> button(window(), crosshair).doClick());
        assertTrue(!plot.isDomainCrosshairVisible() && !window().getChartPanel().getChartSettings().isShowCrosshair());
    }

    /** The tool bar's configure entry (its right-click menu) lists its items; an item unticked there leaves the tool bar. */
    @Test
    public void toolbarConfigureHidesItem() throws Exception {
        openChart(1001);
        String refresh = ji18n.Language.get("Refresh");
        RunningProgram.waitOnEventThread(() -> window() != null && button(window(), refresh) != null);
        java.awt.Component bar = find(window(), com.ib.chart.gui.ChartToolBar.class);
        SwingUtilities.invokeAndWait(() -> bar.dispatchEvent(new java.awt.event.MouseEvent(bar, java.awt.event.MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
        String configure = ji18n.Language.get("configure_toolbar_Txt");
        RunningProgram.waitOnEventThread(() -> menuItem(configure) != null);
        SwingUtilities.invokeLater(() -> menuItem(configure).doClick());
        RunningProgram.waitOnEventThread(() -> dialogBox(refresh) != null);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JCheckBox box = dialogBox(refresh);
            box.setSelected(false);
            button(SwingUtilities.getWindowAncestor(box), javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick();
        });
        try {
            RunningProgram.waitOnEventThread(() -> button(window(), refresh) == null);
            assertNotNull(RunningProgram.onEventThread(() -> button(window(), ji18n.Language.get("Crosshair"))));
        } finally { // the window config is the charts' shared default: the item is shown again for the other tests
            for (Object item : window().getChartPanel().getChartSettings().getWindowConfig().getToolbarItems()) {
                if (refresh.equals(item.toString())) ((cybezo.settings.ChartToolbarItem) item).setChartActionEnabled(true);
            }
        }
    }

    /** The mouse over a candle: the chart panel is the chart's view, and the line under the chart shows that bar's values from the farm. */
    @Test
    public void mouseOverBarShowsItsTooltip() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded()
                && window().getChartPanel().getChartPanel() != null && candle(window().getChartPanel().getChartPanel()) != null);
        com.ib.chart.charting.gui.HmdsChartPanel panel = window().getChartPanel().getChartPanel();
        assertTrue(window().getChartContext().getView() == panel);
        String[] shown = new String[1];
        double[] close = new double[1];
        SwingUtilities.invokeAndWait(() -> {
            org.jfree.chart.entity.XYItemEntity candle = candle(panel);
            java.awt.Rectangle r = candle.getArea().getBounds();
            int x = (int) r.getCenterX() + panel.getInsets().left, y = (int) r.getCenterY() + panel.getInsets().top;
            close[0] = ((org.jfree.data.xy.OHLCDataset) candle.getDataset()).getCloseValue(0, candle.getItem());
            panel.dispatchEvent(new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), 0, x, y, 0, false));
            java.awt.event.MouseEvent move = new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false);
            panel.dispatchEvent(move);
            panel.getToolTipText(move); // as the tool tip manager asks once the mouse rests
            StringBuilder text = new StringBuilder();
            for (java.awt.Component c : find(window().getChartPanel(), com.ib.chart.charting.tooltip.TooltipPanel.class).getComponents()) {
                text.append(((javax.swing.JLabel) c).getText());
            }
            shown[0] = text.toString();
        });
        assertTrue(panel.isMouseInside());
        assertTrue(shown[0], shown[0].contains("ABC") && shown[0].contains(java.text.NumberFormat.getInstance().format(close[0])));
        assertTrue(window().getChartPanel().getDataSource().getMainSeries().getItemCount() > 10);
    }

    /** The legend drawn over the chart's bars names them; the mouse over its line shows their name. */
    @Test
    public void legendNamesTheBars() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded() && window().getChartPanel().getChartPanel() != null
                && legend() != null && legend().getImageSize().width > 0);
        com.ib.chart.charting.legend.ChartLegend legend = legend();
        assertTrue(RunningProgram.onEventThread(() -> legend.getImageSize().width) > 0);
        String text = RunningProgram.onEventThread(legend::toText);
        assertTrue(text, text.contains("ABC"));
        com.ib.chart.charting.plot.CandlePlot plot = (com.ib.chart.charting.plot.CandlePlot) window().getChartPanel().getChartPanel().getChart().getPlot();
        String[] tip = new String[1];
        SwingUtilities.invokeAndWait(() -> { // the data area is laid anew at each paint, on the event thread
            java.awt.geom.Rectangle2D area = window().getChartPanel().getChartPanel().getChartRenderingInfo().getPlotInfo().getDataArea();
            for (int x = (int) area.getMinX(); x < area.getMinX() + legend.getImageSize().width && tip[0] == null; x++) {
                tip[0] = legend.getToolTip(new java.awt.event.MouseEvent(window().getChartPanel().getChartPanel(), java.awt.event.MouseEvent.MOUSE_MOVED,
                        0, 0, x, (int) area.getMinY() + legend.getImageSize().height / 2, 0, false));
            }
        });
        assertEquals("ABC", tip[0]);
        assertTrue(plot.getLegend() == legend);
    }

    /** The tool bar's Add arrow item, then a drag over the chart: an arrow from the pressed time and price to the released ones. */
    @Test
    public void addArrowDrawsArrowWithMouse() throws Exception {
        Contract2 contract = openChart(1001);
        String addArrow = ji18n.Language.get("Add_arrow");
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded() && window().getChartPanel().getChartPanel() != null
                && window().getChartPanel().getChartPanel().getScreenDataArea() != null && button(window(), addArrow) != null);
        com.ib.chart.charting.gui.HmdsChartPanel panel = window().getChartPanel().getChartPanel();
        java.util.List<belvalio.chart.TwsChartAnnotation> arrows = window().getChartPanel().getChartSettings().getCurrentAnnotations();
        int before = arrows.size();
        SwingUtilities.invokeAndWait(() -> button(window(), addArrow).doClick());
        java.awt.geom.Rectangle2D area = RunningProgram.onEventThread(panel::getScreenDataArea);
        int x1 = (int) (area.getMinX() + area.getWidth() / 4), y1 = (int) (area.getMinY() + area.getHeight() / 4);
        int x2 = (int) (area.getMinX() + area.getWidth() * 3 / 4), y2 = (int) (area.getMinY() + area.getHeight() * 3 / 4);
        org.jfree.chart.plot.XYPlot plot = panel.getChart().getXYPlot();
        double[] released = new double[1];
        SwingUtilities.invokeAndWait(() -> {
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, x1, y1));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, x2, y2));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_RELEASED, x2, y2));
            // the price at the release, before the farm's live bars can move the price axis
            released[0] = plot.getRangeAxis().java2DToValue(y2, area, plot.getRangeAxisEdge());
        });
        assertEquals(before + 1, arrows.size());
        belvalio.chart.TwsChartAnnotation arrow = arrows.get(arrows.size() - 1);
        HighLowDataSeries bars = window().getChartPanel().getDataSource().getMainSeries();
        // the arrow runs from the earlier, higher point to the later, lower one, within the bars' times and prices
        assertTrue(arrow.getX1() < arrow.getX2() && arrow.getY1() > arrow.getY2());
        assertTrue(arrow.getX1() > bars.getItem(0).getStartTime() && arrow.getX2() < bars.getItem(bars.getItemCount() - 1).getStartTime());
        assertEquals(released[0], arrow.getY2(), 1e-9);
        assertTrue(plot.getRangeAxis().getRange().contains(arrow.getY1()));
        assertTrue(!panel.isDragging() && !panel.isInteractionActive());
        arrows.remove(arrow);
    }

    /** Trendlines shared on the settings' Charts page: the arrow drawn with the mouse on a chart is among the trendlines of the contract's other chart, not another contract's. */
    @Test
    public void sharedTrendlineShowsOnOtherChart() throws Exception {
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), feature.configure.plugins.generic.ConfigTreeNode.charts));
        RunningProgram.waitOnEventThread(() -> showing(feature.configure.TimePeriodFilter.class) != null
                && find(showing(feature.configure.TimePeriodFilter.class), cybezo.settings.ChartConfigPanel.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            Window settings = showing(feature.configure.TimePeriodFilter.class);
            find(find(settings, cybezo.settings.ChartConfigPanel.class), javax.swing.JComboBox.class).setSelectedItem(belvalio.chart.share.TrendlineShareMode.SHARED);
            button(settings, ji18n.Language.get("OK")).doClick();
        });
        ChartWindow[] charts = new ChartWindow[3];
        for (int i = 0; i < 3; i++) {
            CompletableFuture<Contract2> abc = new CompletableFuture<>();
            ClientApp.getInstance().getContractCache().requestContract(i < 2 ? 1001 : 1002, abc::complete);
            Contract2 contract = abc.get(10, TimeUnit.SECONDS);
            java.util.Set<Window> open = new java.util.HashSet<>(java.util.Arrays.asList(Window.getWindows()));
            SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
            int n = i;
            RunningProgram.waitOnEventThread(() -> {
                for (Window w : Window.getWindows()) if (w instanceof ChartWindow && w.isShowing() && !open.contains(w)) charts[n] = (ChartWindow) w;
                return charts[n] != null && charts[n].getChartPanel().getChartPanel() != null && charts[n].getChartPanel().getChartPanel().getScreenDataArea() != null
                        && button(charts[n], ji18n.Language.get("Add_arrow")) != null;
            });
        }
        com.ib.chart.charting.gui.HmdsChartPanel panel = charts[0].getChartPanel().getChartPanel();
        java.util.List<belvalio.chart.TwsChartAnnotation> other = charts[1].getChartPanel().getChartSettings().getCurrentAnnotations();
        int before = other.size();
        SwingUtilities.invokeAndWait(() -> {
            button(charts[0], ji18n.Language.get("Add_arrow")).doClick();
            java.awt.geom.Rectangle2D area = panel.getScreenDataArea();
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, (int) area.getCenterX() - 40, (int) area.getCenterY()));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, (int) area.getCenterX() + 40, (int) area.getCenterY() - 30));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_RELEASED, (int) area.getCenterX() + 40, (int) area.getCenterY() - 30));
        });
        try {
            assertEquals(before + 1, other.size());
            belvalio.chart.TwsChartAnnotation arrow = other.get(other.size() - 1);
            assertTrue(charts[0].getChartPanel().getChartSettings().getCurrentAnnotations().contains(arrow));
            assertTrue(arrow.getX1() < arrow.getX2() && arrow.getY1() < arrow.getY2());
            assertTrue(!charts[2].getChartPanel().getChartSettings().getCurrentAnnotations().contains(arrow));
            // a template saved and applied to the chart (Chart_templates > Apply): its trendlines stay shared, the arrow among them
            SwingUtilities.invokeLater(() -> barItem(charts[0], "Save_template_as").doClick());
            RunningProgram.waitOnEventThread(() -> showing(javax.swing.JDialog.class) != null && find(showing(javax.swing.JDialog.class), javax.swing.JOptionPane.class) != null);
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JOptionPane pane = find(showing(javax.swing.JDialog.class), javax.swing.JOptionPane.class);
                find(pane, javax.swing.JTextField.class).setText("shared lines");
                button(pane, javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick();
            });
            belvalio.chart.TwsChartSettings own = charts[0].getChartPanel().getChartSettings();
            SwingUtilities.invokeLater(() -> barItem(charts[0], "Chart_templates").doClick());
            RunningProgram.waitOnEventThread(() -> showing(com.ib.chart.settings.gui.TemplateDialog.class) != null);
            SwingUtilities.invokeAndWait(() -> {
                Window dialog = showing(com.ib.chart.settings.gui.TemplateDialog.class);
                jtable.basic.GridTable<?> grid = find(dialog, jtable.basic.GridTable.class);
                for (int i = 0; i < grid.getRowCount(); i++) if ("shared lines".equals(String.valueOf(grid.getRowObject(i, 0)))) grid.setRowSelectionInterval(i, i);
                button(dialog, ji18n.Language.get("Apply")).doClick();
            });
            belvalio.chart.TwsChartSettings applied = charts[0].getChartPanel().getChartSettings();
            assertTrue(applied != own && applied.getTemplateName().endsWith("shared lines.tpl"));
            assertEquals(belvalio.chart.share.TrendlineShareMode.SHARED, applied.getShareMode());
            assertTrue(applied.getCurrentAnnotations().contains(arrow));
        } finally {
            other.clear();
            ClientApp.getSettings().getTraderSettings().getChartConfig().setTrendlineShareMode(belvalio.chart.share.TrendlineShareMode.DISTINCT);
        }
    }

    /** A chart of monthly bars keys its bar-size-bound trendlines by the month's length, as its trendline lists are keyed. */
    @Test
    public void monthlyBarsKeyTrendlinesByTheirLength() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null);
        belvalio.chart.TwsChartSettings settings = window().getChartPanel().getChartSettings();
        settings.getPrimaryGraph().setTimeStep(new solleza.settings.UnitStep(1, solleza.data.TimeScale.MONTH));
        assertEquals(settings.getPrimaryStepDuration().longValue(), settings.getPrimaryBarSizeMillis().longValue());
    }

    /** The chart's right-click menu on a bar opens the replace bar data dialog, its WAP in the field's format; the close entered there is the bar's drawn close. */
    @Test
    public void replaceBarDataChangesDrawnBar() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded() && window().getChartPanel().getChartPanel() != null
                && candle(window().getChartPanel().getChartPanel()) != null);
        com.ib.chart.charting.gui.HmdsChartPanel panel = window().getChartPanel().getChartPanel();
        int[] item = new int[1];
        double[] close = new double[1];
        SwingUtilities.invokeAndWait(() -> {
            org.jfree.chart.entity.XYItemEntity candle = candle(panel);
            item[0] = candle.getItem();
            org.jfree.data.xy.OHLCDataset bars = (org.jfree.data.xy.OHLCDataset) candle.getDataset();
            close[0] = (bars.getHighValue(0, item[0]) + bars.getLowValue(0, item[0])) / 2;
            java.awt.Rectangle r = candle.getArea().getBounds();
            int x = (int) r.getCenterX() + panel.getInsets().left, y = (int) r.getCenterY() + panel.getInsets().top;
            panel.dispatchEvent(new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        String replace = ji18n.Language.getString("Replace_Bar_Data");
        RunningProgram.waitOnEventThread(() -> menuItem(replace) != null);
        SwingUtilities.invokeAndWait(() -> menuItem(replace).doClick());
        RunningProgram.waitOnEventThread(() -> dialog() != null);
        SwingUtilities.invokeAndWait(() -> {
            java.util.List<veldaren.spinner.PriceSpinner> fields = new java.util.ArrayList<>();
            collect(dialog(), veldaren.spinner.PriceSpinner.class, fields);
            assertEquals(java.math.BigDecimal.valueOf(window().getChartPanel().getDataSource().getMainSeries().getItem(item[0]).getWap())
                    .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), fields.get(4).getText()); // the WAP in its field's two decimals
            fields.get(3).setValue(close[0]); // high, low, open, close
            ((javax.swing.JButton) okButton(dialog())).doClick();
        });
        org.jfree.data.xy.OHLCDataset[] drawn = new org.jfree.data.xy.OHLCDataset[1];
        RunningProgram.waitOnEventThread(() -> {
            drawn[0] = (org.jfree.data.xy.OHLCDataset) panel.getChart().getXYPlot().getDataset();
            return Math.abs(drawn[0].getCloseValue(0, item[0]) - close[0]) < 0.01;
        });
        assertEquals(close[0], drawn[0].getCloseValue(0, item[0]), 0.01);
        assertEquals(close[0], window().getChartPanel().getDataSource().getMainSeries().getItem(item[0]).getClose(), 0.01);
        assertTrue(window().getChartPanel().getDataSource().getMainSeries().getItem(item[0]).isReplacementMarked());
    }

    /** A right click on the chart offers the bar's colour; the item opens the bar colour dialog over the chart's window. */
    @Test
    public void popupOpensBarColorDialog() throws Exception {
        Contract2 contract = openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getChartPanel() != null && candle(window().getChartPanel().getChartPanel()) != null);
        com.ib.chart.charting.gui.HmdsChartPanel panel = window().getChartPanel().getChartPanel();
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle r = candle(panel).getArea().getBounds();
            panel.dispatchEvent(new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.BUTTON3_DOWN_MASK, (int) r.getCenterX() + panel.getInsets().left, (int) r.getCenterY() + panel.getInsets().top, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        String color = ji18n.Language.getString("Change_Bar_Color");
        RunningProgram.waitOnEventThread(() -> menuItem(color) != null);
        SwingUtilities.invokeLater(() -> menuItem(color).doClick());
        com.ib.chart.settings.gui.BarColorDialog[] dialog = new com.ib.chart.settings.gui.BarColorDialog[1];
        RunningProgram.waitOnEventThread(() -> (dialog[0] = showing(com.ib.chart.settings.gui.BarColorDialog.class)) != null);
        try {
            assertTrue(dialog[0].getOwner() == window());
        } finally {
            SwingUtilities.invokeAndWait(dialog[0]::dispose);
        }
    }

    /** The tool bar's Hot buttons item shows the chart's order buttons; their Sell makes a sell order of the chart's contract. */
    @Test
    public void hotButtonsSellMakesOrderOfChartContract() throws Exception {
        Contract2 contract = openChart(1001);
        String hot = ji18n.Language.get("Hot_buttons");
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getChartPanel() != null && button(window(), hot) != null);
        SwingUtilities.invokeAndWait(() -> button(window(), hot).doClick());
        String sell = com.ib.chart.action.ChartActionContext.getSellAction().getTitle();
        com.ib.chart.trader.gui.ChartButtonsPanel buttons = window().getChartPanel().getButtonsPanel();
        RunningProgram.waitOnEventThread(() -> buttons.isShowing() && button(buttons, sell) != null);
        int before = ClientApp.getInstance().getOrderManager().getOrders().size();
        SwingUtilities.invokeAndWait(() -> button(buttons, sell).doClick());
        RunningProgram.waitOnEventThread(() -> ClientApp.getInstance().getOrderManager().getOrders().size() > before);
        jclient.SelectionModel order = ClientApp.getInstance().getOrderManager().getOrders().get(before);
        assertEquals("ABC", order.getContract().getSymbol());
        assertTrue(!order.isBuy());
        SwingUtilities.invokeAndWait(() -> button(window(), hot).doClick());
        assertTrue(!buttons.isShowing());
    }

    /** The window's Modify or remove menu lists the chart's graph; its item opens the chart parameters of the contract's graph. */
    @Test
    public void modifyMenuOpensChartParameters() throws Exception {
        openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded());
        javax.swing.JMenu[] menu = new javax.swing.JMenu[1];
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < window().getJMenuBar().getMenuCount(); i++) {
                if (ji18n.Language.translate("Modify_or_Remove").equals(window().getJMenuBar().getMenu(i).getText())) menu[0] = window().getJMenuBar().getMenu(i);
            }
            menu[0].setSelected(true); // opening the menu lists the graphs anew
        });
        assertTrue(menu[0].getItemCount() >= 1);
        SwingUtilities.invokeLater(() -> menu[0].getItem(0).doClick());
        javax.swing.JDialog[] params = new javax.swing.JDialog[1];
        RunningProgram.waitOnEventThread(() -> (params[0] = showing(com.ib.chart.settings.gui.SettingsDialog.class)) != null);
        try {
            javax.swing.JTable table = find(params[0], javax.swing.JTable.class);
            assertEquals("ABC", table.getValueAt(0, 0));
            assertEquals("ABC", ((Contract2) table.getValueAt(0, 1)).getSymbol());
            assertEquals(((com.ib.chart.data.HmdsChartData) window().getChartPanel().getDataSource()).getStep().getLabel(), table.getValueAt(0, 2));
        } finally {
            SwingUtilities.invokeAndWait(params[0]::dispose);
        }
    }

    /**
     * Zoom mode from the cursor mode drop-down: the mouse wheel turned down over the chart shows half its time span, a drag over the
     * chart shows the time span dragged over, a click (a drag of no width) changes nothing; then Pan mode: a drag moves the time axis with the mouse, its span kept.
     */
    @Test
    public void zoomAndPanModesChangeTimeAxis() throws Exception {
        openChart(1001);
        String cursorMode = ji18n.Language.translate(trader.common.tag.LabelKeys.SELECT_MODE.getKey());
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getChartPanel() != null && window().getChartPanel().getChartPanel().getScreenDataArea() != null
                && candle(window().getChartPanel().getChartPanel()) != null && tipButton(window(), cursorMode) != null);
        com.ib.chart.charting.gui.HmdsChartPanel panel = window().getChartPanel().getChartPanel();
        org.jfree.chart.plot.XYPlot plot = panel.getChart().getXYPlot();
        org.jfree.chart.axis.ValueAxis time = plot.getDomainAxis();
        pickCursorMode(cursorMode, trader.common.tag.LabelKeys.ZOOM_MODE.getText());
        double[] span = new double[2]; // before and after the wheel, read at once, as the farm's live bars can move the time axis
        SwingUtilities.invokeAndWait(() -> {
            java.awt.geom.Rectangle2D area = panel.getScreenDataArea();
            span[0] = time.getRange().getLength();
            panel.dispatchEvent(new java.awt.event.MouseWheelEvent(panel, java.awt.event.MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
                    (int) area.getCenterX(), (int) area.getCenterY(), 0, false, java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
            span[1] = time.getRange().getLength();
        });
        assertEquals(span[0] / 2, span[1], span[0] / 100);
        assertTrue(window().getChartPanel().getDataSource().getMainSeries().getItemCount() > 10);
        double[] zoom = new double[6]; // the times at a quarter and three quarters, the span before and after the click, the span after the drag
        SwingUtilities.invokeAndWait(() -> { // dragged and read at once, as the farm's live bars can move the time axis
            java.awt.geom.Rectangle2D area = panel.getScreenDataArea();
            int x1 = (int) (area.getMinX() + area.getWidth() / 4), x2 = (int) (area.getMinX() + area.getWidth() * 3 / 4), y = (int) area.getCenterY();
            zoom[0] = time.java2DToValue(x1, area, plot.getDomainAxisEdge());
            zoom[1] = time.java2DToValue(x2, area, plot.getDomainAxisEdge());
            zoom[2] = time.getRange().getLength();
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, x1, y));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_RELEASED, x1, y));
            zoom[3] = time.getRange().getLength();
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, x2, y)); // from right to left
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, y));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, x1, y));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_RELEASED, x1, y));
            zoom[4] = time.getLowerBound();
            zoom[5] = time.getUpperBound();
        });
        assertEquals(zoom[2], zoom[3], 0);
        assertEquals(zoom[0], zoom[4], (zoom[1] - zoom[0]) / 1000);
        assertEquals(zoom[1], zoom[5], (zoom[1] - zoom[0]) / 1000);
        pickCursorMode(cursorMode, trader.common.tag.LabelKeys.PAN_MODE.getText());
        double[] pan = new double[5]; // the start and span before, the time 100 pixels right of the middle less the middle's, the start and span after
        SwingUtilities.invokeAndWait(() -> {
            java.awt.geom.Rectangle2D area = panel.getScreenDataArea();
            int x = (int) area.getCenterX(), y = (int) area.getCenterY();
            pan[0] = time.getLowerBound();
            pan[1] = time.getRange().getLength();
            pan[2] = time.java2DToValue(x + 100, area, plot.getDomainAxisEdge()) - time.java2DToValue(x, area, plot.getDomainAxisEdge());
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, x, y));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, x + 50, y + 10));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, x + 100, y));
            panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_RELEASED, x + 100, y));
            pan[3] = time.getLowerBound();
            pan[4] = time.getRange().getLength();
        });
        assertEquals(pan[0] - pan[2], pan[3], pan[1] / 1000); // dragged right, the chart shows earlier times
        assertEquals(pan[1], pan[4], pan[1] / 1000);
    }

    /** Picks the mode's item of the tool bar's cursor mode drop-down (the button of the tool tip). */
    private static void pickCursorMode(String cursorMode, String mode) throws Exception {
        SwingUtilities.invokeAndWait(() -> tipButton(window(), cursorMode).doClick());
        RunningProgram.waitOnEventThread(() -> menuItem(mode) != null);
        SwingUtilities.invokeAndWait(() -> menuItem(mode).doClick());
    }

    /** The Indicators menu's simple moving average on an XYZ chart: its line is drawn after the candles, over them. */
    @Test
    public void movingAverageDrawnOverCandles() throws Exception {
        openChart(1002);
        String sma = ji18n.Language.get("Simple_Moving_Avg");
        javax.swing.JMenuItem[] item = new javax.swing.JMenuItem[1];
        RunningProgram.waitOnEventThread(() -> {
            if (window() == null || !window().getChartPanel().getDataSource().isLoaded() || window().getChartPanel().getChartPanel() == null) return false;
            for (int i = 0; i < window().getJMenuBar().getMenuCount(); i++) {
                javax.swing.JMenu menu = window().getJMenuBar().getMenu(i);
                if (ji18n.Language.translate("Indicators").equals(menu.getText())) {
                    menu.setSelected(true); // opening the menu sets which indicators apply
                    for (java.awt.Component c : menu.getMenuComponents()) {
                        if (c instanceof javax.swing.JMenuItem && sma.equals(((javax.swing.JMenuItem) c).getText()) && c.isEnabled()) item[0] = (javax.swing.JMenuItem) c;
                    }
                    menu.setSelected(false);
                }
            }
            return item[0] != null;
        });
        SwingUtilities.invokeAndWait(item[0]::doClick);
        com.ib.chart.charting.gui.HmdsChartPanel panel = window().getChartPanel().getChartPanel();
        int[] drawn = new int[2]; // in the order the chart drew its items: the last candle, the first point of the average
        RunningProgram.waitOnEventThread(() -> {
            drawn[0] = drawn[1] = -1;
            java.util.List<?> entities = new java.util.ArrayList<Object>(panel.getEntityCollection().getEntities());
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i) instanceof org.jfree.chart.entity.XYItemEntity) {
                    org.jfree.data.xy.XYDataset data = ((org.jfree.chart.entity.XYItemEntity) entities.get(i)).getDataset();
                    if (data instanceof org.jfree.data.xy.OHLCDataset) drawn[0] = i;
                    else if (drawn[1] < 0 && String.valueOf(data.getSeriesKey(0)).startsWith("SMA")) drawn[1] = i;
                }
            }
            return drawn[0] >= 0 && drawn[1] >= 0;
        });
        assertTrue(drawn[0] + " " + drawn[1], drawn[0] < drawn[1]);
    }

    /** The showing button of the tool tip in the component tree. */
    private static javax.swing.AbstractButton tipButton(java.awt.Container parent, String tip) {
        for (java.awt.Component c : parent.getComponents()) {
            if (c instanceof javax.swing.AbstractButton && c.isShowing() && tip.equals(((javax.swing.AbstractButton) c).getToolTipText())) {
                return (javax.swing.AbstractButton) c;
            }
            if (c instanceof java.awt.Container) {
                javax.swing.AbstractButton found = tipButton((java.awt.Container) c, tip);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        }
        return null;
    }

    private static com.ib.chart.charting.gui.ReplaceBarDataDialog dialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof com.ib.chart.charting.gui.ReplaceBarDataDialog && w.isShowing()) return (com.ib.chart.charting.gui.ReplaceBarDataDialog) w;
        }
        return null;
    }

    private static java.awt.Component okButton(java.awt.Container dialog) {
        java.util.List<javax.swing.JButton> buttons = new java.util.ArrayList<>();
        collect(dialog, javax.swing.JButton.class, buttons);
        for (javax.swing.JButton b : buttons) if (b.getText() != null && b.getText().equalsIgnoreCase("OK")) return b;
        return buttons.get(0);
    }

    private static <T> void collect(java.awt.Container parent, Class<T> type, java.util.List<T> found) {
        for (java.awt.Component c : parent.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof java.awt.Container) collect((java.awt.Container) c, type, found);
        }
    }

    /** A drag from the end of an arrow on the chart moves that end to the released time and price; its first point stays. */
    @Test
    public void dragMovesArrowEnd() throws Exception {
        Contract2 contract = openChart(1001);
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getChartPanel() != null
                && window().getChartPanel().getChartPanel().getScreenDataArea() != null && candle(window().getChartPanel().getChartPanel()) != null
                && window().getChartPanel().getChartPanel().getChart().getXYPlot().getDomainAxis().getLowerBound() > 0); // the time axis spans the bars
        com.ib.chart.charting.gui.HmdsChartPanel panel = window().getChartPanel().getChartPanel();
        org.jfree.chart.plot.XYPlot plot = panel.getChart().getXYPlot();
        java.util.List<belvalio.chart.TwsChartAnnotation> arrows = window().getChartPanel().getChartSettings().getCurrentAnnotations();
        belvalio.chart.TwsChartAnnotation arrow = new belvalio.chart.TwsChartAnnotation();
        double[] at = new double[4]; // the arrow's first point, the released time and price
        try {
            SwingUtilities.invokeAndWait(() -> { // placed and dragged at once, before the farm's live bars can move the axes
                java.awt.geom.Rectangle2D area = panel.getScreenDataArea();
                // an arrow the chart keeps (as one drawn before), from a quarter to the middle of the data area
                int qx = (int) (area.getMinX() + area.getWidth() / 4), qy = (int) (area.getMinY() + area.getHeight() / 4);
                int mx = (int) area.getCenterX(), my = (int) area.getCenterY();
                arrow.setPoints(plot.getDomainAxis().java2DToValue(qx, area, plot.getDomainAxisEdge()), plot.getRangeAxis().java2DToValue(qy, area, plot.getRangeAxisEdge()),
                        plot.getDomainAxis().java2DToValue(mx, area, plot.getDomainAxisEdge()), plot.getRangeAxis().java2DToValue(my, area, plot.getRangeAxisEdge()));
                arrows.add(arrow);
                at[0] = arrow.getX1();
                at[1] = arrow.getY1();
                int ex = (int) (area.getMinX() + area.getWidth() * 3 / 4), ey = (int) (area.getMinY() + area.getHeight() * 3 / 4);
                panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_PRESSED, mx + 1, my - 1));
                panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_DRAGGED, ex, ey));
                panel.dispatchEvent(mouse(panel, java.awt.event.MouseEvent.MOUSE_RELEASED, ex, ey));
                at[2] = plot.getDomainAxis().java2DToValue(ex - 1, area, plot.getDomainAxisEdge());
                at[3] = plot.getRangeAxis().java2DToValue(ey + 1, area, plot.getRangeAxisEdge());
            });
            assertTrue(arrows.contains(arrow));
            assertEquals(at[0], arrow.getX1(), 1e-6);
            assertEquals(at[1], arrow.getY1(), 1e-9);
            assertEquals(at[2], arrow.getX2(), (arrow.getX2() - at[0]) / 50);
            assertEquals(at[3], arrow.getY2(), Math.abs(arrow.getY2() - at[1]) / 50);
        } finally {
            arrows.remove(arrow);
        }
    }

    /** A legend moved along the plot to a free place keeps clear of a shape it overlapped, though a later shape lies elsewhere. */
    @Test
    public void legendPlacedClearOfEveryShape() {
        com.ib.chart.charting.rendering.LegendBox box = topLeftLegend();
        // the first shape lies in the legend's row, the second one below it
        java.util.List<java.awt.Shape> shapes = java.util.List.of(new java.awt.Rectangle(50, 0, 10, 10), new java.awt.Rectangle(0, 50, 10, 10));
        java.awt.geom.Rectangle2D place = box.findFreeRect(shapes, null, com.ib.chart.charting.rendering.GraphRenderAdapter.AngularDirection.HORIZONTAL, null);
        assertNotNull(place);
        for (java.awt.Shape shape : shapes) assertTrue(shape + " under " + place, !shape.intersects(place));
    }

    /** A legend with no room beside the shape it covers is searched for along the plot, clear of the shape. */
    @Test
    public void legendSearchedAlongPlotWhenNoSideHasRoom() {
        java.awt.Shape shape = new java.awt.Rectangle(0, 0, 30, 30);
        com.ib.chart.charting.rendering.GraphRenderAdapter.AngularDirection across = com.ib.chart.charting.rendering.GraphRenderAdapter.AngularDirection.HORIZONTAL;
        java.awt.geom.Rectangle2D place = topLeftLegend().findFreeRect(java.util.List.of(shape), across, across, null);
        assertNotNull(place);
        assertTrue(shape + " under " + place, !shape.intersects(place));
    }

    /** An attached legend that overlaps shapes wherever it goes still gets its least covered place, at the top edge. */
    @Test
    public void attachedLegendKeepsBestPlaceAtTopEdge() {
        assertNotNull(topLeftLegend().findBestLocation(0, 0, true, java.util.List.of(new java.awt.Rectangle(-10, -10, 300, 300))));
    }

    /** A free place searched along the plot stays within the plot. */
    @Test
    public void legendSearchStaysWithinPlot() {
        java.util.List<java.awt.Shape> shapes = java.util.List.of(new java.awt.Rectangle(50, 0, 10, 10));
        java.awt.geom.Rectangle2D place = topLeftLegend().findFreeRect(shapes, null, com.ib.chart.charting.rendering.GraphRenderAdapter.AngularDirection.HORIZONTAL, null);
        assertTrue(place + "", new java.awt.geom.Rectangle2D.Double(0, 0, 200, 100).contains(place));
    }

    /** A legend moved beside one shape and then beside another stays clear of both and the placement ends. */
    @Test(timeout = 10000)
    public void legendMovedBesideTwoShapesEnds() {
        java.util.List<java.awt.Shape> shapes = java.util.List.of(new java.awt.Rectangle(21, 0, 50, 50), new java.awt.Rectangle(0, 60, 10, 10));
        java.awt.geom.Rectangle2D place = topLeftLegend().findFreeRect(shapes, com.ib.chart.charting.rendering.GraphRenderAdapter.AngularDirection.HORIZONTAL, null, null);
        for (java.awt.Shape shape : shapes) assertTrue(shape + " under " + place, !shape.intersects(place));
    }

    /** A legend of 20 x 10 placed from the top left corner of bounds 200 x 100, that may not cover a whole shape. */
    private static com.ib.chart.charting.rendering.LegendBox topLeftLegend() {
        com.ib.chart.charting.rendering.GraphRenderAdapter.LegendLocation topLeft = new com.ib.chart.charting.rendering.GraphRenderAdapter.LegendLocation() {
            public com.ib.chart.charting.rendering.GraphRenderAdapter.LocationSearchDirection xDirection() {
                return com.ib.chart.charting.rendering.GraphRenderAdapter.LocationSearchDirection.START;
            }

            public com.ib.chart.charting.rendering.GraphRenderAdapter.LocationSearchDirection yDirection() {
                return com.ib.chart.charting.rendering.GraphRenderAdapter.LocationSearchDirection.START;
            }

            public boolean loopFromLowerIndex() {
                return true;
            }

            public boolean allowOverlap() {
                return false;
            }
        };
        return new com.ib.chart.charting.rendering.LegendBox(20, 10, new java.awt.geom.Rectangle2D.Double(0, 0, 200, 100), topLeft);
    }

    private static java.awt.event.MouseEvent mouse(java.awt.Component c, int id, int x, int y) {
        return new java.awt.event.MouseEvent(c, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                java.awt.event.MouseEvent.BUTTON1);
    }

    private static com.ib.chart.charting.legend.ChartLegend legend() {
        return ((com.ib.chart.charting.plot.CandlePlot) window().getChartPanel().getChartPanel().getChart().getPlot()).getLegend();
    }

    /** A candle the chart drew, or null before it was drawn. */
    private static org.jfree.chart.entity.XYItemEntity candle(com.ib.chart.charting.gui.HmdsChartPanel panel) {
        for (Object e : panel.getEntityCollection().getEntities()) {
            if (e instanceof org.jfree.chart.entity.XYItemEntity && ((org.jfree.chart.entity.XYItemEntity) e).getSeriesIndex() == 0
                    && ((org.jfree.chart.entity.XYItemEntity) e).getDataset() instanceof org.jfree.data.xy.OHLCDataset) {
                return (org.jfree.chart.entity.XYItemEntity) e;
            }
        }
        return null;
    }

    private static <T> T find(java.awt.Container parent, Class<T> type) {
        for (java.awt.Component c : parent.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof java.awt.Container) {
                T found = find((java.awt.Container) c, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing menu item of the text. */
    private static javax.swing.JMenuItem menuItem(String text) {
        for (javax.swing.MenuElement path : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
            for (javax.swing.MenuElement e : path.getSubElements()) {
                if (e instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) e).getText())) return (javax.swing.JMenuItem) e;
            }
        }
        for (Window w : Window.getWindows()) {
            javax.swing.JPopupMenu popup = w.isShowing() ? find(w, javax.swing.JPopupMenu.class) : null;
            for (java.awt.Component c : popup == null ? new java.awt.Component[0] : popup.getComponents()) {
                if (c instanceof javax.swing.JMenuItem && c.isShowing() && text.equals(((javax.swing.JMenuItem) c).getText())) return (javax.swing.JMenuItem) c;
            }
        }
        return null;
    }

    /** The check box of the text in a showing dialog. */
    private static javax.swing.JCheckBox dialogBox(String text) {
        for (Window w : Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && w.isShowing()) {
                javax.swing.AbstractButton b = button(w, text);
                if (b instanceof javax.swing.JCheckBox) return (javax.swing.JCheckBox) b;
            }
        }
        return null;
    }

    /** The showing button of the text in the component tree. */
    private static javax.swing.AbstractButton button(java.awt.Container parent, String text) {
        for (java.awt.Component c : parent.getComponents()) {
            if (c instanceof javax.swing.AbstractButton && c.isShowing() && text.equals(((javax.swing.AbstractButton) c).getText())) {
                return (javax.swing.AbstractButton) c;
            }
            if (c instanceof java.awt.Container) {
                javax.swing.AbstractButton found = button((java.awt.Container) c, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item of the key in the window's menu bar. */
    private static javax.swing.JMenuItem barItem(ChartWindow window, String key) {
        for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++) {
            for (java.awt.Component c : window.getJMenuBar().getMenu(i).getMenuComponents()) {
                if (c instanceof javax.swing.JMenuItem && !(c instanceof javax.swing.JMenu) && ji18n.Language.get(key).equals(((javax.swing.JMenuItem) c).getText())) return (javax.swing.JMenuItem) c;
            }
        }
        return null;
    }

    private static ChartWindow window() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ChartWindow && w.isShowing()) return (ChartWindow) w;
        }
        return null;
    }

    /** The regular chart of the contract, opened as the chart menus open it; the contract. */
    private static Contract2 openChart(int conid) throws Exception {
        CompletableFuture<Contract2> answer = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(conid, answer::complete);
        Contract2 contract = answer.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        return contract;
    }
}
