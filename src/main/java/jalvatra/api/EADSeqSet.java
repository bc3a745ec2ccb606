/*
 * Keeps descriptors in the order they were first added, with no duplicates, using the list's
 * equals-based contains. Adding the same descriptor twice leaves a single entry.
 */
package jalvatra.api;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered set of attribute descriptors: the attributes an object of the risk engine carries,
 * or the ones that changed.
 */
public class EADSeqSet {
    /**
     * A list rather than a hash set, so toString shows descriptors in insertion order. Each add
     * and contains scans the whole list.
     */
    private final List<ExtendedAttributeDescriptor<?>> eads = new ArrayList<ExtendedAttributeDescriptor<?>>();

    public EADSeqSet(ExtendedAttributeDescriptor<?>... descriptors) {
        for (ExtendedAttributeDescriptor<?> ead : descriptors) {
            addEAD(ead);
        }
    }

    /** Adds the descriptor at the end unless it is already in the set. */
    public void addEAD(ExtendedAttributeDescriptor<?> ead) {
        if (!eads.contains(ead)) {
            eads.add(ead);
        }
    }

    public boolean contains(ExtendedAttributeDescriptor<?> ead) {
        return eads.contains(ead);
    }

    @Override
    public String toString() {
        return eads.toString();
    }
}
