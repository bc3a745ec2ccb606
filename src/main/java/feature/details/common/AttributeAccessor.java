/*
 * Base class for handlers of one attribute kind: subclasses supply store, load, valueType and
 * restore. This class fills an attribute that does not apply to an order from that order's
 * attribute store, or else from a fresh default.
 */
package feature.details.common;

import norrivio.Attribute;

import jclient.SelectionModel;

/**
 * Moves one kind of order attribute between an order (its selection model) and the saved
 * details: store writes it to the model, load and restore read and set its value.
 */
abstract class AttributeAccessor {

    public abstract void store(Attribute att, SelectionModel model);

    public abstract Object load(Attribute att);

    public abstract Class valueType(Attribute att);

    public abstract void restore(Attribute att, Object value);

    /**
     * An attribute that does not apply to the model's order is not stored; it is filled from the
     * model instead (storeDefault). Returns whether it was handled so.
     */
    // guess: "special" read as an attribute the order does not take
    protected boolean handleSpecial(Attribute att, SelectionModel model) {
        if (att.isApplicable(model)) {
            return false;
        }
        storeDefault(att, model);
        return true;
    }

    /** Fills the attribute from the one the model stores, or from a default one. */
    public void storeDefault(Attribute att, SelectionModel model) {
        // Looks the attribute up by its exact class in the model's store; if none is stored, a
        // copy set to its default value is used.
        Attribute current = model.getAttributeStore().getAttribute(att.getClass());
        att.copyFrom(current != null ? current : createDefault(att));
    }

    /** An attribute of the same kind holding its default value. */
    protected Attribute createDefault(Attribute att) {
        // Works on a copy, so the attribute passed in stays unchanged until copyFrom is called.
        Attribute d = att.copy();
        d.setValue(d.getDefaultValue());
        return d;
    }
}
