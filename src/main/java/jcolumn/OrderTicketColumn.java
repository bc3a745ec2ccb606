/*
 * Edits the order ticket's size, order type or limit price in a table cell, reading from and
 * writing to the row's SelectionModel. The field is chosen by the class of the column's attribute:
 * SizeHolder means size, OrderTypeHolder means order type, and any other class means limit price.
 */
package jcolumn;

import jclient.RowItem;
import jclient.SelectionModel;

import jtable.basic.TableView;

import norrivio.Attribute;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.SizeHolder;

import syvivio.OrderType;

import trader.common.tag.ActionGroup;

/**
 * A column of the order ticket's line editing one of the fields the order keeps itself: its size
 * (SizeHolder), order type (OrderTypeHolder) or limit price (LimitPriceHolder).
 */
@SuppressWarnings("rawtypes")
public class OrderTicketColumn extends AttributeColumn {

    public OrderTicketColumn(Attribute attribute, ActionGroup label) {
        // Every ticket column has the id ColumnIds.NONE; the header comes from the label's text.
        super(attribute, ColumnIds.NONE);
        setHeader(label.getText());
    }

    /** For the settings reader, which then sets the saved attribute and header. */
    OrderTicketColumn() {
        super(SizeHolder.ATTRIBUTE, ColumnIds.NONE);
    }

    @Override
    public Object getValue(RowItem row) {
        SelectionModel order = row.getModel();
        Class kind = getAttribute().getClass();
        // The order type shows as its fix code, or as null when the order has none.
        return kind == SizeHolder.class ? (Object) order.getQuantity()
                : kind == OrderTypeHolder.class ? (order.getOrderType() == null ? null : order.getOrderType().fixCode())
                : order.getLimitPriceText();
    }

    /**
     * The text is trimmed first, so " 100 " sets a size of 100. The order type is looked up by
     * name through OrderType.fromName. For the price, empty text, or text whose parsed value
     * ArrayUtils.isValid accepts, is passed to setPrice.
     */
    @Override
    public void setValue(TableView view, Object row, Object value) {
        SelectionModel order = ((RowItem) row).getModel();
        String text = String.valueOf(value).trim();
        Class kind = getAttribute().getClass();
        if (kind == SizeHolder.class) {
            // Text such as "12.5" or "abc" throws here and leaves the size unchanged.
            try { order.setQuantity(Integer.parseInt(text)); } catch (NumberFormatException e) { /* text that is no whole number leaves the size */ }
        }
        else if (kind == OrderTypeHolder.class) order.setOrderType(OrderType.fromName(text));
        else if (text.isEmpty() || jutils.ArrayUtils.isValid(jutils.ArrayUtils.parseDouble(text))) order.setPrice(jutils.ArrayUtils.parseDouble(text)); // text that is no number leaves the price
    }
}
