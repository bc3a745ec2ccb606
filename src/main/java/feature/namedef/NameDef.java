/*
 * Gives the windows two static entry points that pass straight to NamedDefaults: turning a picked
 * object into a preset key, and applying a key to a contract.
 */
package feature.namedef;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;

import jclient.Contract2;

/**
 * A named order preset as the windows pick one: the key of a preset object, applied through
 * NamedDefaults.
 */
public final class NameDef {

    private NameDef() {
    }

    /** The key of the preset; null when the object is no preset. */
    public static NamedDefaultKey of(Object preset) {
        // Null and anything that is not an OrderDefault give null.
        return preset instanceof OrderDefault ? NamedDefaults.findKey((OrderDefault) preset) : null;
    }

    public static void apply(NamedDefaultKey key, Contract2 contract) {
        NamedDefaults.apply(key, contract);
    }
}
