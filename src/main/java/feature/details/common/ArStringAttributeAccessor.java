/*
 * Moves an ArString value between an attribute and a selection model. store writes it into the
 * attribute store, keyed by the attribute's class, unless handleSpecial claims the attribute. load
 * and restore read and write the value on the attribute itself.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.attribs.ArStringAttribute;

import jclient.SelectionModel;

import jutils.ArString;

/**
 * ArString attribute accessor implementation
 *
 */
final class ArStringAttributeAccessor extends AttributeAccessor{

    public void store(Attribute att, SelectionModel model) {
        if(!handleSpecial(att, model))
            model.getAttributeStore().storeArString(att.getClass(), ((ArStringAttribute) att).getArString());
    }

    public Object load(Attribute att) {
        return ((ArStringAttribute) att).getArString();
    }

    public Class valueType(Attribute owner) {
        return ArString.class;
    }

    /**
     * With BuildFlags.flag at zero, a value that is not an ArString, null included, is restored as
     * null.
     */
    public void restore(Attribute att, Object value) {
        ArString ss = BuildFlags.flag != 0 ? (ArString)value :
                value instanceof ArString ? (ArString)value : null;
        ((ArStringAttribute) att).setArString(ss);
    }
}
