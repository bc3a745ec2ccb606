package feature.pricehistory.navigation;

import jmarketrules.FilterOptions;

import java.awt.Color;

import cybezo.data.LabeledColor;

import jmarketrules.MarketRuleSet;

import jutils.Log;

/**
 * Callback for query errors and market rules of the history, now and export
 * sessions.
 */
final class ExportCallback {

    final NavigationState navigator;
    private final int sessionId;

    public ExportCallback(final NavigationState navigator, final int sessionId) {
        this.navigator = navigator;
        this.sessionId = sessionId;
    }

    /**
     * Initiate error handling.
     */
    public void onExportError(String errorMessage) {
        // A past session error sets a red status, flags the error and clears the query. A now
        // session error only sets the status. An export error goes to the sink.
        if (NavigationState.pastSessionIdOf(this.navigator) == this.sessionId) {
            NavigationState.setStatus(this.navigator, new LabeledColor(errorMessage, Color.red));
            NavigationState.setError(this.navigator, true);
            NavigationState.clearQuery(this.navigator);
            this.navigator.refreshView();
            return;
        } else if (NavigationState.nowSessionIdOf(this.navigator) == this.sessionId) {
            NavigationState.setStatus(this.navigator, new LabeledColor(errorMessage, Color.red));
            this.navigator.refreshView();
            return;
        } else if (NavigationState.exportSessionIdOf(this.navigator) != this.sessionId) {
            return;
        }
        
        Log.infof("Export query received error: %s sessionId=%s", errorMessage, this.sessionId);
        // Pass the error on to the export sink.
        NavigationState.exportSinkOf(this.navigator).onExportError(errorMessage);
    }

    public void onExportData(final MarketRuleSet exportData) {
        // Market rules are applied for the past and now sessions only; export sessions ignore
        // them.
        if (NavigationState.pastSessionIdOf(this.navigator) == this.sessionId
                || NavigationState.nowSessionIdOf(this.navigator) == this.sessionId) {
            NavigationState.applyMarketRules(this.navigator, exportData);
        }
    }

    /** A message of the query (info, warning or error): shown as the tape's status. */
    public void onMessage(String message) {
        if (NavigationState.pastSessionIdOf(this.navigator) == this.sessionId
                || NavigationState.nowSessionIdOf(this.navigator) == this.sessionId) {
            NavigationState.setStatus(this.navigator, new LabeledColor(message, Color.black));
            this.navigator.refreshView();
        }
    }

    /** The query brought the contract's minimum tick rule. */
    public void onMinTickRule(FilterOptions rule) {
        NavigationState.setMinTickRule(this.navigator, rule);
    }
}
