/*
 * Converts a DoubleAttribute's primitive double to and from a boxed Double. load boxes it and
 * restore unboxes it. store passes it to storeDouble, keyed by the attribute's class, unless
 * handleSpecial claims it.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.DoubleAttribute;

import jclient.SelectionModel;

/**
 * DoubleAttribute accessor implementation
 *
 */
final class DoubleAttributeAccessor extends AttributeAccessor{

    public void store(Attribute att, SelectionModel model) {
        if(!handleSpecial(att, model))
            model.storeDouble(att.getClass(), ((DoubleAttribute) att).getDouble());
    }

    public Object load(Attribute att) {
        return new Double(((DoubleAttribute) att).getDouble());
    }

    public Class valueType(Attribute att) {
        return Double.class;
    }

    /**
     * With BuildFlags.flag at zero, a value that is not a Double, such as null, becomes
     * Double.MAX_VALUE instead of being unboxed.
     */
    public void restore(Attribute att, Object value) {
        double d = BuildFlags.flag != 0 ? ((Double) value).doubleValue() :
                value instanceof Double ?
                        ((Double) value).doubleValue() : Double.MAX_VALUE;
        ((DoubleAttribute) att).setDouble(d);
    }
}
