/*
 * Activates the panel's flow line view when a quote is clicked, and does nothing if the panel
 * holds no view.
 */
package feature.spreadbuilder.ui;

import java.awt.event.MouseEvent;

import trader.common.quote.QuoteMouseHandler;

class QuoteClickListener implements QuoteMouseHandler {

    final SpreadBuilderPanel2 owner;

    QuoteClickListener(SpreadBuilderPanel2 panel) {
        owner=panel;
    }

    @Override
    public void onQuoteClicked(MouseEvent event) {
        if(SpreadBuilderPanel2.getFlowLineView(owner) == null)
            return;
        SpreadBuilderPanel2.getFlowLineView(owner).activate();
    }

}
