/*
 * Adds storeDefault to the enum accessor. It copies into the attribute the model's stored
 * attribute of the same class, or, if none is stored, a fresh default carrying the model's hedging
 * type.
 */
package feature.details.common;

import norrivio.Attribute;
import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

import jclient.SelectionModel;

/**
 * HedgingTypeAttribute accessor implementation
 *
 */
final class HedgingAttributeAccessor extends EnumAttributeAccessor{

    public void storeDefault(Attribute att, SelectionModel model) {
        // take the stored attribute, or a default one carrying the
        // hedging type of the model
        Attribute current = model.getAttributeStore().getAttribute(att.getClass());
        Attribute target = current;
        if(BuildFlags.flag == 0) {
            if(current == null) {
                current = createDefault(att);
                HedgingTypeEnum htype = model.getAttributeStore().getHedgingType();
                // Without a hedging type in the store, the default keeps whatever type
                // createDefault gave it.
                if(htype != null)
                    ((HedgingType) current).setHedgingType(htype);
            }
            target = att;
        }

        target.copyFrom(current);
    }
}
