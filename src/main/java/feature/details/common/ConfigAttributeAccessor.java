/*
 * Accesses a ConfigAttribute's value for a selection model. store passes the attribute and its
 * value to storeConfig unless handleSpecial claims it. valueType is taken from the attribute
 * rather than a fixed class.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.ConfigAttribute;

import jclient.SelectionModel;

/**
 * ConfigAttribute accessor implementation
 *
 */
final class ConfigAttributeAccessor extends AttributeAccessor{

    public void store(Attribute att, SelectionModel model) {
        if(!handleSpecial(att, model))
            model.storeConfig((ConfigAttribute) att, ((ConfigAttribute) att).getValue());
    }

    public Object load(Attribute att) {
        return ((ConfigAttribute) att).getValue();
    }

    public Class valueType(Attribute att) {
        return ((ConfigAttribute) att).getValueType();
    }

    /**
     * The value is handed to setValue with no type check or fallback.
     */
    public void restore(Attribute att, Object value) {
        ((ConfigAttribute) att).setValue(value);
    }
}
