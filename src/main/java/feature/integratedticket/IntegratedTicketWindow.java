/*
 * A market depth window whose view is an IntegratedTicketPanel carrying an order. Both
 * construction and display push the order into that panel around showing the contract.
 */
package feature.integratedticket;

import jclient.Contract2;
import jclient.SelectionModel;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow$Type;
import lannovio.MarketDepthWindow;

import pelbetec.selection.SelectionGroup;

import trader.common.PageSlot;

/** The integrated ticket window: the depth book of a contract with an order ticket. */
public class IntegratedTicketWindow extends MarketDepthWindow {
    public IntegratedTicketWindow(Contract2 c, SelectionModel order, PageSlot slot, SelectionGroup group, boolean showTicket) {
        // After the superclass sets up, getWindow must return the IntegratedTicketPanel that
        // createView builds; any other BookWindow makes the cast below throw ClassCastException.
        super(c, slot, group, showTicket);
        ((IntegratedTicketPanel) getWindow()).setOrder(order);
    }

    @Override
    public IRestrictedWindow$Type getType() {
        return IRestrictedWindow$Type.INTEGRATED_TICKET_WINDOW;
    }

    @Override
    protected BookWindow createView() {
        // This is the only place the panel type is chosen, and both casts in this class depend on
        // it.
        return new IntegratedTicketPanel(this);
    }

    /** Shows the contract with the order; focus brings the window to the front. */
    // guess: the last flag (reuse) has no effect beyond showing the book again
    public void display(Contract2 c, SelectionModel order, boolean focus, boolean reuse) {
        ((IntegratedTicketPanel) getWindow()).setOrder(order);
        // The order is set first, so the panel already holds it when the contract is shown.
        showSubject(c, focus);
    }
}
