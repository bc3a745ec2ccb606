/*
 * Converts price type names to PriceType values and ties a unit box's enabled state to its amount
 * field.
 */
package pelbetec.order;

import javax.swing.JComponent;

import jclient.PriceType;

/**
 * Shared pieces of the order fields: the price types a field offers, and the unit box of an
 * amount field.
 */
public final class OrderFieldSupport {

    /** The prices an adjusted (trigger, stop, stop limit) price can be taken from. */
    public static final String[] ADJUSTED_TYPES = { "ABSOLUTE", "BID", "ASK", "BIDASK_MIDPOINT", "MARK_PRICE" };

    private OrderFieldSupport() {
    }

    /** @return the price types of the names, in order */
    public static PriceType[] toPriceTypes(String... names) {
        // The result has one entry per name in the same order, so toPriceTypes(ADJUSTED_TYPES)
        // starts with ABSOLUTE.
        PriceType[] types = new PriceType[names.length];
        for (int i = 0; i < names.length; i++) {
            types[i] = PriceType.valueOf(names[i]);
        }
        return types;
    }

    /** Keeps the unit box usable exactly while the amount field it belongs to is. */
    public static void bindUnitBox(UnitComboBox unitBox, JComponent amountField) {
        // The state is copied once here because the listener below only reacts to later changes of
        // the field's enabled property.
        unitBox.setEnabled(amountField.isEnabled());
        amountField.addPropertyChangeListener("enabled", e -> unitBox.setEnabled(amountField.isEnabled()));
    }
}
