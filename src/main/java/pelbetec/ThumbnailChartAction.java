/*
 * Financial-data action that reports the chart window class as its window type. On execute it
 * opens a THUMBNAIL chart of the contract held by the source's hotkey handler, with the source's
 * window as parent.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Window;

import jclient.ApplicationMode;
import jclient.ChartSupport;
import jclient.ClientApp;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.LabelKeys;

/**
 * Opens a thumbnail chart (a small chart window) of the contract of the window it runs in, as the
 * new-chart hotkey opens a regular one.
 */
public class ThumbnailChartAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ThumbnailChartAction() {
        super(LabelKeys.THUMBNAIL_CHART, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public Class<? extends Window> getWindowClass() {
        return ChartSupport.ChartWindows.getWindowClass();
    }

    @Override
    public void execute(ClientApp app, Component source) {
        HotkeyHandler handler = getHotkeyHandler(source);
        // Without a handler the call does nothing and raises nothing. This class overrides
        // execute, not perform.
        if (handler != null) {
            ChartSupport.ChartWindows.openChart(handler.getContract(), ChartSupport.ChartWindows.THUMBNAIL, getParentWindow(source));
        }
    }
}
