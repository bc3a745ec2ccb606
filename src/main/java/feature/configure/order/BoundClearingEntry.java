/*
 * Copies a ClearingEntry through its copy constructor and records the ClearingController it
 * belongs to in the package-visible owner field.
 */
package feature.configure.order;

import feature.clearing.ClearingEntry;

/**
 * The clearing choices loaded for the order a ClearingController is bound to.
 */
final class BoundClearingEntry extends ClearingEntry {
    final ClearingController owner;

    BoundClearingEntry(ClearingController owner, ClearingEntry entry) {
        super(entry);
        this.owner = owner;
    }
}
