/*
 * Holds a single, process-wide, insertion-ordered set of scanner layout names; adding a name
 * already present or removing an absent one does nothing.
 */
package feature.configure.data_holders.layout;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names of the scanner layouts the user made, so that their column settings open on the scanner page.
 */
public final class LayoutRegistry {
    private static final LayoutRegistry INSTANCE = new LayoutRegistry();

    private final Set<String> scannerLayouts = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static LayoutRegistry getInstance() {
        return INSTANCE;
    }

    public Collection<String> getScannerLayouts() {
        // Returns the live synchronized set, not a copy, so a caller iterating it must hold the
        // set's lock.
        return scannerLayouts;
    }

    public void addScannerLayout(String name) {
        scannerLayouts.add(name);
    }

    public void removeScannerLayout(String name) {
        scannerLayouts.remove(name);
    }
}
