/*
 * Carries a clearing value between a ClearingAttrib and a selection model. store hands the
 * clearing to the attribute store unless handleSpecial takes over. load and restore read and write
 * it on the attribute.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import jclient.SelectionModel;

/**
 * ClearingAttribute accessor implementation
 *
 */
final class ClearingAttributeAccessor extends AttributeAccessor{

    public void store(Attribute att, SelectionModel model) {
        if(!handleSpecial(att, model)) {
            ClearingAttrib catt = (ClearingAttrib) att;
            model.getAttributeStore().setClearing(catt.getClearing());
            // The model is notified only after setClearing, so the store already holds the new
            // value when clearingChanged runs.
            model.clearingChanged();
        }
    }

    public Object load(Attribute att) {
        return ((ClearingAttrib) att).getClearing();
    }

    public Class valueType(Attribute owner) {
        return Clearing.class;
    }

    /**
     * With BuildFlags.flag at zero, any value that is not a Clearing becomes
     * ClearingAttrib.DEFAULT_CLEARING.
     */
    public void restore(Attribute att, Object value) {
        Clearing clearing = BuildFlags.flag != 0 ? (Clearing)value :
                value instanceof Clearing ?
                        (Clearing)value : ClearingAttrib.DEFAULT_CLEARING;
        ((ClearingAttrib) att).setClearing(clearing);
    }
}
