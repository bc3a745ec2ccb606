package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.OrderCreator;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

/**
 * Creates an order for the selection from the order template the action holds: side, order type,
 * price type and price.
 */
public class CreateOrderAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    private final OrderCreator m_order = new OrderCreator();
    private final transient SelectionSourceHolder m_sourceHolder = new SelectionSourceHolder();

    public CreateOrderAction(Object tag) {
        super(tag, true, ApplicationMode.TRADING);
    }

    /** @return the order template the created orders are made from */
    public OrderCreator getOrder() {
        return m_order;
    }

    public OrderCreator getOrderDefaults() {
        return m_order;
    }

    public OrderCreator getOrderCreator() {
        return m_order;
    }

    /** @return the template, which gives the price of a price type */
    public OrderCreator getPriceSource() {
        return m_order;
    }

    public void setPrice(double price) {
        m_order.setPrice(price);
    }

    /** @return where the selection group of the last run is kept */
    public SelectionSourceHolder getSourceHolder() {
        return m_sourceHolder;
    }

    @Override
    public void takeAction(ClientApp app, Component c) throws HotkeyException {
        dispatch(c, new CreateOrderHotkeyHandler(this));
    }

    /** Enabled when a ticker that can be traded or an order is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.TRADING)
                || SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.ORDER);
    }
}
