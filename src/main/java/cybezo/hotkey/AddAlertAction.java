/*
 * Hotkey action that finds the chart the triggering component belongs to and, if that chart allows
 * alerts, opens the alert of its first contract through ShowOrNewAlertHotkey.
 */
package cybezo.hotkey;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.gui.ChartPane;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;

import trader.alert.action.ShowOrNewAlertHotkey;
import trader.common.tag.LabelKeys;

/**
 * The add-alert action of a chart (its tool bar button follows ChartContext.canAddAlert): opens
 * the alert of the contract the chart shows.
 */
public class AddAlertAction extends HotkeyAction {

    public AddAlertAction() {
        super(LabelKeys.ALERT.key(), true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // A containing ChartPane comes first; only without one is the window asked, and only a
        // ChartWindow gives a context. A null source leaves the chart null, so nothing happens.
        ChartPane pane = source == null ? null : (ChartPane) SwingUtilities.getAncestorOfClass(ChartPane.class, source);
        Window window = source == null ? null : SwingUtilities.getWindowAncestor(source);
        ChartContext chart = pane != null ? pane.getContext()
                : window instanceof ChartWindow ? ((ChartWindow) window).getChartContext() : null;
        if (chart != null && chart.canAddAlert()) {
            ShowOrNewAlertHotkey.show(chart.getChartModel().getContracts()[0]);
        }
    }
}
