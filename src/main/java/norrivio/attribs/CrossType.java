/*
 * Holds a cross order's type as an enum constant and moves it between an editor and the order.
 * populate fills the editor with every FIX cross type and selects the order's own. apply then
 * writes the chosen type back into the order's attribute set, so populate is called before the
 * editor is used and apply after.
 */
package norrivio.attribs;

import jclient.SelectionModel;

import norrivio.Attributes;
import norrivio.EnumAttribute;

/**
 * The cross type of an order (facilitation, solicitation, ...), one constant of the FIX cross
 * types; an order without one is not a cross.
 */
public class CrossType extends EnumAttribute {
    private static final long serialVersionUID = 1L;

    public static final CrossType INSTANCE = new CrossType();

    public CrossType() {
        // No default, so an unset cross type reads as null.
        super(null);
    }

    /**
     * Puts the cross type this attribute holds on the order of the model, in place of the one it
     * had; nothing when it holds none (the column has then stored the order's value already).
     */
    public void apply(SelectionModel model) {
        Attributes attributes = model.getAttributes();
        // Does nothing when the model has no attribute set or this attribute has no value.
        if (attributes != null && hasValue()) {
            // A copy goes in so the order does not share this editor attribute; replace's changed
            // flag is not used.
            attributes.replace(copy());
        }
    }

    /**
     * Fills the editor with the cross types an order may take (the FIX cross types) and selects the
     * one the order has. // guess: the origin and the settings do not narrow the choices
     */
    public static void populate(trader.order.OrderOrigin context, trader.order.cross.CrossTypeEditor editor,
            SelectionModel order, Object settings) {
        // Emptied first so repeated calls do not list the types twice.
        editor.removeAllItems();
        for (jfix.FixCrossType type : jfix.FixCrossType.values()) {
            editor.addItem(type);
        }
        // Called after the list is filled so that selecting the order's type finds it among the
        // items.
        editor.update(order);
    }
}
