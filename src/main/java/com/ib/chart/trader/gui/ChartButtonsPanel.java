/*
 * Chart-specific button bar on ButtonsPanelBase that takes its font, selection source and bar
 * visibility from the wrapped ChartContext. Showing or hiding the bar updates the base class,
 * stores the choice in the chart's panel settings, then notifies the chart listener. After buttons
 * change, tooltips are dropped per the user settings. scheduleButtonStateUpdate passes a
 * ButtonStateUpdater to ArrayUtils.execute so the add-alert button follows the chart's canAddAlert
 * state.
 */
package com.ib.chart.trader.gui;

import com.ib.chart.charting.ChartContext;

import feature.font.FontType;

import java.util.List;

import javax.swing.JButton;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionCallback;

import jutils.ArrayUtils;

import trader.common.buttons.ButtonsPanelBase;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class ChartButtonsPanel extends ButtonsPanelBase implements SelectionAware {

    private final ChartContext chart;

    @Override
    protected FontType getFontType() {
        return FontType.CHART;
    }

    public ChartButtonsPanel(TraderConfig config, ButtonsMgr buttonsMgr, ChartContext chartContext) {
        super(config, buttonsMgr);
        this.chart = chartContext;
    }


    @Override
    public SelectionCallback getSelectionProvider() {
        return chart.getSelectionCallback();
    }

    @Override
    protected boolean isButtonPanelShown() {
        return chart.getPanelSettings().isButtonPanelVisible();
    }

    @Override
    protected void setButtonPanelShown(boolean visible) {
        // The setting is stored before the listener is told, so onShowButtonPanel can read the new
        // value.
        super.setButtonPanelShown(visible);
        chart.getPanelSettings().setButtonPanelVisible(visible);
        chart.getChartListener().onShowButtonPanel();
    }

    @Override
    protected void onButtonsChanged() {
        super.onButtonsChanged();
        // Tooltips are cleared unless the user settings keep them
        if ((ActivityPanel.passCounter != 0) || (!chart.getUserSettings().showButtonTooltips())) {
            for (JButton button : getButtonList()) {
                button.setToolTipText(null);
                // With passCounter nonzero, only the first button's tooltip is cleared.
                if (ActivityPanel.passCounter != 0)
                    break;
            }
        }
    }

    public void scheduleButtonStateUpdate() {
        ArrayUtils.execute(new ButtonStateUpdater(this));
    }

    /**
     * Raw list handed to ButtonStateUpdater, which casts it to List<JButton>.
     */
    static List getButtons(ChartButtonsPanel outer) {
        return outer.getButtonList();
    }

    static ChartContext getChart(ChartButtonsPanel outer) {
        return outer.chart;
    }
}
