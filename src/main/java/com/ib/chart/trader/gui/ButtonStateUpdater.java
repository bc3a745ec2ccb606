/*
 * Walks the chart panel's buttons to find the first AlertMenuItem whose action class is
 * AddAlertAction, enables it only when the chart can add alerts, then stops.
 */
package com.ib.chart.trader.gui;

import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;

import cybezo.hotkey.AddAlertAction;

import trader.action.AlertMenuItem;

class ButtonStateUpdater implements Runnable {

    final ChartButtonsPanel outer;

    ButtonStateUpdater(ChartButtonsPanel outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        for (JButton button : (List<JButton>) ChartButtonsPanel.getButtons(outer)) {
            Action action = button.getAction();
            // With passCounter at zero, only AlertMenuItem actions pass this test, so the cast
            // below is reached only for them.
            if ((ActivityPanel.passCounter != 0) || (action instanceof AlertMenuItem)) {
                AlertMenuItem item = (AlertMenuItem) action;
                if ((ActivityPanel.passCounter != 0) || (item.getActionClass() == AddAlertAction.class)) {
                    item.setEnabled(ChartButtonsPanel.getChart(outer).canAddAlert());
                    if (ActivityPanel.passCounter == 0) {
                        break;
                    }
                }
            }
            if (ActivityPanel.passCounter != 0) {
                break;
            }
        }

    }
}
