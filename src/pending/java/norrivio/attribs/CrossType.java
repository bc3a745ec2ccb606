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
        super(null);
    }

    /**
     * Puts the cross type this attribute holds on the order of the model, in place of the one it
     * had; nothing when it holds none (the column has then stored the order's value already).
     */
    public void apply(SelectionModel model) {
        Attributes attributes = model.getAttributes();
        if (attributes != null && hasValue()) {
            attributes.replace(copy());
        }
    }
}
