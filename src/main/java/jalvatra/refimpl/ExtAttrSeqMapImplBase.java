/*
 * Stores extended attribute values in a map keyed by descriptor name, each access under a lock on
 * the map. The descriptor set given at construction is kept beside it, or an empty set when none
 * is given. Typed reads go through the descriptor. An attribute counts as supported when the set
 * names it or a value was stored under its name.
 */
package jalvatra.refimpl;

import java.util.HashMap;
import java.util.Map;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;

/**
 * Keeps the extended attributes of a risk engine object (portfolio, position, contract) by
 * descriptor name, together with the descriptor set it was made with.
 */
public class ExtAttrSeqMapImplBase {
    private final EADSeqSet eadSeqSet;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public ExtAttrSeqMapImplBase(EADSeqSet eadSeqSet) {
        this.eadSeqSet = eadSeqSet == null ? new EADSeqSet() : eadSeqSet;
    }

    public EADSeqSet getEADSeqSet() {
        return eadSeqSet;
    }

    public <T> void setExtAttrByEAD(ExtendedAttributeDescriptor<T> ead, T value) {
        setExtAttrByName(ead.getName(), value);
    }

    /**
     * Storing null keeps the key, so isExtendedAttributeSupported stays true for that name.
     */
    public void setExtAttrByName(String name, Object value) {
        synchronized (values) {
            values.put(name, value);
        }
    }

    /** The value stored for the descriptor, null when none is. */
    public <T> T getExtendedAttribute(ExtendedAttributeDescriptor<T> ead) {
        synchronized (values) {
            return ead.cast(values.get(ead.getName()));
        }
    }

    /** Supported: named by the descriptor set or given a value. */
    public boolean isExtendedAttributeSupported(ExtendedAttributeDescriptor<?> ead) {
        synchronized (values) {
            return eadSeqSet.contains(ead) || values.containsKey(ead.getName());
        }
    }
}
