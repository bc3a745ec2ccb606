/*
 * Lets callers enable or disable a defaults panel's summary, quantity and price groups one at a
 * time, or every field at once.
 */
package pelbetec.order;

/**
 * Switches the field groups of an order defaults panel on and off.
 */
public interface OrderFieldToggle {
    void setSummaryEnabled(boolean b);

    void setQuantityEnabled(boolean b);

    void setPriceEnabled(boolean b);

    void setAllFieldsEnabled(boolean b);
}
