/*
 * Moves a StringAttribute's text between the attribute and a selection model. store passes it to
 * storeString, keyed by the attribute's class, unless handleSpecial claims it.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.StringAttribute;

import jclient.SelectionModel;

/**
 * String accessor implementation
 *
 */
final class StringAttributeAccessor extends AttributeAccessor{

    public void store(Attribute att, SelectionModel model) {
        if(!handleSpecial(att, model))
            model.storeString(att.getClass(), ((StringAttribute) att).getString());
    }

    public Object load(Attribute att) {
        return ((StringAttribute) att).getString();
    }

    public Class valueType(Attribute owner) {
        return String.class;
    }

    /**
     * With BuildFlags.flag at zero, a value that is not a String, null included, is restored as
     * null.
     */
    public void restore(Attribute att, Object value) {
        String s = BuildFlags.flag != 0 ? (String)value :
                value instanceof String ? (String)value : null;
        ((StringAttribute) att).setString(s);
    }
}
