/*
 * A depth-book view that also remembers the order the ticket trades.
 */
package feature.integratedticket;

import jclient.SelectionModel;

import lannovio.DepthBookController;
import lannovio.MarketDepthWindow;

/** The frame of the integrated ticket: the depth book with the order it trades. */
public class IntegratedTicketPanel extends DepthBookController {
    /**
     * Null until setOrder is called; IntegratedTicketWindow sets it when constructed and again on
     * every display.
     */
    private SelectionModel order;

    public IntegratedTicketPanel(MarketDepthWindow owner) {
        super(owner);
    }

    public SelectionModel getOrder() {
        return order;
    }

    /** The order the ticket trades; the book's actions act on it. */
    public void setOrder(SelectionModel order) {
        this.order = order;
    }
}
