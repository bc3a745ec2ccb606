/*
 * Routes query errors for one request to the legend offsets. A plain error goes to
 * LegendOffsets.onQueryError together with the stored request. An error that permits a re-request
 * instead marks the query for delayed data through the current delayed data handler, then reruns
 * that single query through the legend offsets' query runner.
 */
package feature.pricehistory.navigation;

import solleza.xml.Query;
import solleza.xml.QueryError;

import java.awt.Window;

import jutils.Log;

import feature.mdbuttons.ButtonsPanel;
import solleza.delayed.QueryErrorView;
import solleza.xml.RequestInfo;

class DelayedQueryCallback implements QueryErrorView {

    final LegendOffsets legendOffsets;

    final RequestInfo request;

    DelayedQueryCallback(LegendOffsets legendOffsets,
            final RequestInfo request) {
        super();
        this.legendOffsets = legendOffsets;
        this.request = request;
    }

    @Override
    public Window getWindow() {
        return null;
    }

    @Override
    public void reportError(Query q, QueryError err) {
        this.legendOffsets.onQueryError(this.request, err);
    }

    @Override
    public void reportError(Query query, QueryError e, boolean canReRequest) {

        // When a re-request is not allowed, the error is handled as a plain one by the
        // two-argument reportError.
        if (canReRequest) {
            Log.info("Requesting delayed data for " + query);

            // report error to set requesting delayed data
            LegendOffsets.current().getDelayedDataHandler().requestDelayed(query,e);
            
            /* requery with delayed data */
            LegendOffsets.queryRunnerOf(this.legendOffsets).runQueries(
                    new Query[] {query});
        } else {
            reportError(query, e);
        }
    }

    @Override
    public ButtonsPanel getButtons() {
        return LegendOffsets.controllerOf(this.legendOffsets).getButtonsPanel();
    }
}
