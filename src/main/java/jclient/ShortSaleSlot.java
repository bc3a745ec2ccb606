/*
 * A mutable holder of three quantities for one order; all start at zero and the setters take any
 * int without checks.
 */
package jclient;

/**
 * The short-sale location of an order: the quantity located for it, the quantity per zone and the
 * quantity the user confirmed.
 */
public class ShortSaleSlot {

    private int m_quantity;
    private int m_zoneQuantity;
    private int m_confirmedQuantity;

    public int getQuantity() {
        return m_quantity;
    }

    public void setQuantity(int quantity) {
        m_quantity = quantity;
    }

    public int getZoneQuantity() {
        return m_zoneQuantity;
    }

    public void setZoneQuantity(int zoneQuantity) {
        m_zoneQuantity = zoneQuantity;
    }

    public int getConfirmedQuantity() {
        return m_confirmedQuantity;
    }

    /**
     * SlotConfirmCallback sets this to the smaller of the shortable quantity and getQuantity, e.g.
     * 300 shortable for a slot of 500 gives 300.
     */
    public void setConfirmedQuantity(int confirmedQuantity) {
        m_confirmedQuantity = confirmedQuantity;
    }
}
