/*
 * A single-constant enum whose open chooses between one dialog for several sources and a chart
 * window per source. The dialog path needs a JFrame owner, so any other owner falls through to the
 * per-source loop.
 */
package jclient;

import java.awt.Window;

import belvalio.chart.ChartSource;
import belvalio.chart.ContractScope;

/** What the locators open for a contract they found: a chart window per chart source. */
public enum Launchers {
    CHART;

    /** Opens a chart of the first contract of each of the first count sources, beside the owner. */
    public void open(Window owner, int count, ChartSource[] sources) {
        // several sources: the create-multiple-charts dialog opens them, a chart window a row
        if (Math.min(count, sources.length) > 1 && owner instanceof javax.swing.JFrame) {
            new com.ib.chart.settings.gui.MultipleChartsDialog((javax.swing.JFrame) owner, count, cybezo.settings.WindowCreationPolicy.grid(1, 1), sources);
            return;
        }
        // Bounded by both count and the array, so a count above the array length is harmless:
        // count 3 with two sources and a non-JFrame owner opens two charts at most.
        for (int i = 0; i < count && i < sources.length; i++) {
            Contract2[] contracts = sources[i].getContracts(ContractScope.ALL);
            if (contracts.length > 0 && !Contract2.isEmpty(contracts[0])) {
                ChartSupport.ChartWindows.openChart(contracts[0], ChartSupport.ChartWindows.REGULAR, owner);
            }
        }
    }
}
