/*
 * Attribute column over a boolean attribute: the flag is true only when the stored value is
 * Boolean.TRUE, and a cell is enabled only when the row has a model and every given attribute
 * applies to it.
 */
package jcolumn;

import jclient.RowItem;
import jclient.SelectionModel;

import norrivio.Attribute;
import norrivio.BooleanAttribute;

/** An attribute column showing an on/off order attribute. */
public abstract class BooleanAttributeColumn extends AttributeColumn {

    protected BooleanAttributeColumn(BooleanAttribute attribute, int[] group) {
        super(attribute, group);
    }

    protected BooleanAttributeColumn(BooleanAttribute attribute, TickerType tickerType) {
        super(attribute, tickerType);
    }

    /** Whether the row's order has the attribute switched on. */
    public boolean getFlag(RowItem row) {
        // A missing attribute or a null value reads as false.
        return Boolean.TRUE.equals(getValue(row));
    }

    public boolean getBooleanValue(Object row) {
        // Rows that are not RowItems read as false.
        return row instanceof RowItem && getFlag((RowItem) row);
    }

    /** Whether the cell can be switched for the row: when every attribute applies to its order. */
    public boolean isEnabled(RowItem row) {
        return evaluate(row, false, new Attribute[] {getAttribute()});
    }

    /**
     * Whether all the attributes apply to the row's order; ifNoOrder is the answer for a row without
     * an order.
     */
    @SuppressWarnings("rawtypes")
    protected boolean evaluate(RowItem row, boolean ifNoOrder, Attribute[] attributes) {
        SelectionModel model = row.getModel();
        if (model == null) {
            return ifNoOrder;
        }
        for (Attribute attribute : attributes) {
            // Stops at the first attribute that does not apply; an empty array passes for any row
            // with a model.
            if (!attribute.isApplicable(model)) {
                return false;
            }
        }
        return true;
    }
}
