package jclient;

import norrivio.Attributes;
import syvivio.OrderType;
import trader.order.OrderOrigin;

/**
 * Builds a new order: where it comes from, what it trades and its fields, and whether it is to be
 * transmitted, previewed or submitted on its own.
 */
public class OrderCreator {

    private final OrderOrigin m_origin;
    private final SelectionModel m_order;
    private int m_contractId;
    private ClosePosition m_closePosition = ClosePosition.NOT_POSITION_CLOSE;
    private boolean m_transmit = true;
    private boolean m_preview;
    private boolean m_autoSubmit;

    public OrderCreator() {
        this((OrderOrigin) null);
    }

    public OrderCreator(OrderOrigin origin) {
        m_origin = origin;
        m_order = new SelectionModel(Contract2.EMPTY, origin);
    }

    public static boolean isChild(OrderCreator creator) {
        return creator != null && creator.m_order.isChild();
    }

    public OrderOrigin getOrigin() { return m_origin; }
    public SelectionModel getOrder() { return m_order; }
    public Attributes attributes() { return m_order.attributes(); }
    public int getOrderId() { return m_order.getOrderId(); }
    public OrderType getOrderType() { return m_order.getOrderType(); }
    public boolean isEditable() { return m_order.isEditable(); }

    public void setContract(Contract2 contract) { m_order.setContract(contract); m_contractId = m_order.getContract().getConid(); }
    public int getContractId() { return m_contractId; }
    /** The id of the contract to trade, when the contract itself is looked up later. */
    public void setContractId(int contractId) { m_contractId = contractId; }
    public void setSide(char side) { m_order.setSide(side); }
    public void setSize(int size) { m_order.setQuantity(size); }
    public void setPrice(double price) { m_order.setPrice(price); }
    public void setAuxPrice(double price) { m_order.setAuxPrice(price); }
    public void setOrderType(OrderType orderType) { m_order.setOrderType(orderType); }

    public ClosePosition getClosePosition() { return m_closePosition; }
    public void setClosePosition(ClosePosition closePosition) { m_closePosition = closePosition; }

    public boolean isTransmit() { return m_transmit; }
    public void setTransmit(boolean transmit) { m_transmit = transmit; }
    public boolean isPreview() { return m_preview; }
    public void setPreview(boolean preview) { m_preview = preview; }
    public boolean isAutoSubmit() { return m_autoSubmit; }
    public void setAutoSubmit(boolean autoSubmit) { m_autoSubmit = autoSubmit; m_order.setAutoSubmit(autoSubmit); }
}
