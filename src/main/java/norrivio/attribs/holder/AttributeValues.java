/*
 * Static lookups that prefer a value held in an attribute set over the order's own: held() fetches
 * a value by the prototype's key, and each getter falls back to the order when that value is null.
 */
package norrivio.attribs.holder;

import jclient.SelectionModel;

import norrivio.Attribute;
import norrivio.Attributes;

import syvivio.OrderType;

/**
 * Reads an order's values through a set of attributes: a value the attributes hold (an order
 * preset, an edit in progress) comes before the order's own.
 */
public final class AttributeValues {
    private AttributeValues() {
    }

    /** The value the attributes hold for the prototype's kind, or null. */
    private static Object held(Attributes attributes, Attribute<?> prototype) {
        if (attributes == null) {
            return null;
        }
        // A present attribute with a null value counts as not held, so the order's own value is
        // used.
        Attribute<?> a = attributes.get(prototype.getKey());
        return a == null ? null : a.getValue();
    }

    /** The destination exchange: the one the attributes hold, else the order's. */
    public static String getDestination(SelectionModel order, Attributes attributes) {
        Object exchange = held(attributes, ExchangeHolder.INSTANCE);
        return exchange != null ? (String) exchange : order.getExchange();
    }

    /**
     * The order's side as its FIX Side code (tag 54: '2' sell, '3' buy minus, '8' cross), which
     * decides the order types a short or crossed order may take.
     */
    public static char getShortable(SelectionModel order, Attributes attributes) {
        // The attributes are not read here; the side comes only from the order.
        return order.getSide();
    }

    /** The order type: the one the attributes hold (by its code), else the order's. */
    public static OrderType getOrderType(SelectionModel order, Attributes attributes) {
        Object code = held(attributes, OrderTypeHolder.INSTANCE);
        // The held value is an order type code, turned back into an OrderType by fromName.
        return code != null ? OrderType.fromName((String) code) : order.getOrderType();
    }
}
