/*
 * Handles the outcome of a combo contract request for one graph. Errors and null contracts are
 * only logged. A new contract is stored in the graph settings and the title rebuilt from it, and
 * the owning panel is notified later through ArrayUtils.invokeLater.
 */
package com.ib.chart.gui;

import java.util.logging.Level;

import jclient.Contract2;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter;
import jutils.ArrayUtils;
import jutils.DataLogger;

import trader.common.data.ContractListener;

class ComboRequestListener implements ContractListener {
    ComboRequestListener(ChartGraphPanel pricing, TwsGraphSettings graph) {
        owner = pricing;
        graphSettings = graph;
    }

    @Override
    public void onError(String cause) {
        DataLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.WARNING, owner.getLogContext(), "Combo request rejected", cause);
    }

    @Override
    public void onContract(Contract2 contract) {
        if (Contract2.isNull(contract)) {
            DataLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.SEVERE, owner.getLogContext(), "Combo EC null");
            return;
        }
        // The same instance arriving again is ignored, so the title is not rebuilt twice.
        if (graphSettings.getComboContract() == contract) {
            return;
        }
        // An existing different contract is replaced; this is logged as a warning.
        if (graphSettings.getComboContract() != null) {
            DataLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.WARNING, owner.getLogContext(), "Already have other EC", Contract2.describe(contract), Contract2.describe(graphSettings.getComboContract()));
        } else {
            DataLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, owner.getLogContext(), "Set combo EC", Contract2.describe(contract));
        }
        graphSettings.setComboContract(contract);
        graphSettings.setTitle(TwsChartSettings.buildTitle(contract, graphSettings.getTitle()));
        // The panel's onChanged runs later, after the settings have been updated.
        ArrayUtils.invokeLater(new Runnable() {
            @Override
            public void run() {
                owner.onChanged();
            }
        });
    }

    final TwsGraphSettings graphSettings;
    final ChartGraphPanel owner;

}
