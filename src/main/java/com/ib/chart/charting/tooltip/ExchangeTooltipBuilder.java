/*
 * Produces the executions section of a tooltip by asking the execution formatter for rows for each
 * contract in the chart settings at a given time. A bold heading is added only when some row text
 * comes back. It returns an empty string when overlays were off at construction, when the time is
 * the Long.MAX_VALUE "no time" value, or when there is no formatter. Before the rows are built, a
 * contract set holding null or the empty contract is logged and reported.
 */
package com.ib.chart.charting.tooltip;

import java.util.Set;
import java.util.logging.Level;

import com.ib.chart.execution.ExecutionFormatter;

import jclient.Contract2;

import belvalio.chart.TwsChartSettings;

import jutils.ArrayUtils;
import jutils.ChartLogWriter.DebugArea;
import jutils.DataLogger;

import trader.common.tag.LabelKeys;

/**
 * Builds the tooltip section listing executions for the chart's contracts.
 */
public class ExchangeTooltipBuilder {

    protected final TwsChartSettings chartSettings;
    protected final ExecutionFormatter executionFormatter;
    private final boolean tooltipEnabled;
    
    public ExchangeTooltipBuilder(TwsChartSettings settings, ExecutionFormatter execFormatter) {
        this.chartSettings = settings;
        this.executionFormatter = execFormatter;
        // Read once, so later settings changes do not turn the section on or off.
        this.tooltipEnabled = settings.hasAnyOverlay();
    }

    /**
     * Returns the execution rows for the given time, or an empty string.
     */
    public String formatTooltipText(long time) {
        if (!tooltipEnabled || time == Long.MAX_VALUE)
            return "";
        
        if (executionFormatter == null)
            return "";

        Set<Contract2> contracts = chartSettings.getContracts();
        // Logging does not stop the build, so rows are still made for the remaining contracts.
        logMissingCurrency(contracts);
        return buildOrderRows(time, contracts).toString();
    }

    private StringBuilder buildOrderRows(long time, Set<Contract2> contracts) {
        StringBuilder buffer = new StringBuilder();
        
        for (Contract2 con : contracts) {
            
            if (Contract2.isExcluded(con))
                continue;
            
            String ordersRow = executionFormatter.formatRows(con, time);
            
            buffer.append(ordersRow);
        }
        
        // No heading on empty output keeps the result an empty string, so callers append nothing.
        if (buffer.length() > 0) {
            buffer.insert(0, "<pre><b>" + LabelKeys.EXECUTIONS.getText() + ":</b></pre>");
        }
        
        return buffer;
    }

    /** Logs the contracts when the set holds a null or empty exchange currency entry */
    private void logMissingCurrency(Set<Contract2> contracts) {
        if (contracts.contains(null) || contracts.contains(Contract2.EMPTY)) { 
            StringBuilder buffer = new StringBuilder();
            for (Contract2 con : contracts) {
                // Every entry, including null ones, is described so the log shows the whole set.
                buffer.append("[").append(Contract2.describe(con)).append("] ");
            }
            
            DataLogger.log(DebugArea.RENDERING, Level.INFO, this, "Found null ExchangeCurrency for tooltip", buffer);
            DataLogger.log(DebugArea.RENDERING, Level.INFO, this, "Chart Settings: ", 
                    chartSettings.getId(), 
                    chartSettings.getGraphs());
            
            ArrayUtils.reportError("Found null ExchangeCurrency for tooltip");
        }
    }

}
