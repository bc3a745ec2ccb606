/*
 * Reads and writes the TwsEnum value of an EnumAttribute for a selection model. valueType and
 * restore both fall back on the attribute's default enum, and HedgingAttributeAccessor builds on
 * this class.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.EnumAttribute;

import jclient.SelectionModel;

import jfix.TwsEnum;

/**
 * Enum accessor implementation
 *
 */
class EnumAttributeAccessor extends AttributeAccessor{

    public void store(Attribute att, SelectionModel model) {
        if(!handleSpecial(att, model))
            model.storeEnum((EnumAttribute) att, ((EnumAttribute) att).getEnumValue());
    }

    public Object load(Attribute att) {
        return ((EnumAttribute) att).getEnumValue();
    }

    /**
     * The type is the runtime class of the default enum; with BuildFlags.flag at zero and no
     * default, it widens to TwsEnum.
     */
    public Class valueType(Attribute att) {
        TwsEnum te = ((EnumAttribute) att).getDefaultEnum();
        return BuildFlags.flag != 0 ? te.getClass() : te == null ?
                TwsEnum.class : te.getClass();
    }

    /**
     * With BuildFlags.flag at zero, a value that is not a TwsEnum is replaced by the default enum,
     * which may itself be null.
     */
    public void restore(Attribute att, Object value) {
        TwsEnum tws = BuildFlags.flag != 0 ? (TwsEnum) value :
                value instanceof TwsEnum ?
                        (TwsEnum) value : ((EnumAttribute) att).getDefaultEnum();
        ((EnumAttribute) att).setEnumValue(tws);
    }
}
