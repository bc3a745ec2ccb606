/*
 * Forwards each window operation except the title to one of two window delegates, choosing the
 * target anew on every call. The time-and-sales delegate built from the client is used unless
 * charting is available and the client's feature flags enable the chart tape; in that case the
 * chart time-sales window is used. Because the choice is recomputed per call, a flag change
 * between calls can send, say, openWindow to one delegate and close to the other.
 */
package feature.tape;

import com.ib.chart.timesales.TimeSalesWindowDelegate;

import java.util.TimeZone;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.WindowDelegate;

import solleza.ChartContext;

import pelbetec.selection.SelectionGroup;

import belvalio.chart.ChartSource;

import trader.common.factory.ClassRegistry;
import trader.tab.TabModel;

public class ChartTapeWindowDelegate implements WindowDelegate {

    /**
     * Chosen whenever charting is unavailable, the feature flags are null, or the chart tape flag
     * is off.
     */
    private WindowDelegate defaultWindow;
    private ChartTimeSalesWindow fallbackWindow;

    public ChartTapeWindowDelegate(ClientApp client) {
        defaultWindow = new TimeSalesWindowDelegate(client);
        fallbackWindow = new ChartTimeSalesWindow();
    }

    /** Here we just decide which JFrame to use */

    private WindowDelegate delegate() {
        if (ClientApp.isChartingAvailable()) {
            // A null feature set counts as the flag being off, so the default delegate is returned
            // before isChartTapeEnabled would be called on null.
            if (ClientApp.getInstance().getFixFeatures() == null) return defaultWindow;
            if (ClientApp.getInstance().getFixFeatures().isChartTapeEnabled()) return fallbackWindow;
        }

        return defaultWindow;
    }

    @Override
    public ClassRegistry getFactory() {
        return delegate().getFactory();
    }

    @Override
    public TabModel createTapeView(PageTableModel model) {
        return delegate().createTapeView(model);
    }

    @Override
    public boolean isOpen() {
        return delegate().isOpen();
    }

    @Override
    public void applySettings(ChartSource settings, SelectionGroup group) {
        delegate().applySettings(settings, group);
    }

    @Override
    public void close() {
        delegate().close();
    }

    @Override
    public void setClosable(boolean closable) {
            delegate().setClosable(closable);
    }

    @Override
    public void setMaximized(boolean maximized) {
        delegate().setMaximized(maximized);
    }

    @Override
    public String getTitle() {
        // The title is fixed here and is not asked of either delegate.
        return "Chart Time Sales Window";
    }

    @Override
    public void restore() {
        delegate().restore();
    }

    @Override
    public void minimize() {
        delegate().minimize();
    }

    @Override
    public void setResizable(boolean resizable) {
        delegate().setResizable(resizable);
    }

    @Override
    public JFrame openWindow(ChartContext context, String classSignature, Object value, SelectionGroup group, ChartSource settings, TimeZone tz, long beginTime, long endTime, long periodTime) {
        return delegate().openWindow(context, classSignature, value, group, settings, tz, beginTime, endTime, periodTime);
    }

}
