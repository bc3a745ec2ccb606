/*
 * Runnable that asks Prefetcher to load the whole package of the given class. A
 * ClassNotFoundException is logged, not thrown on.
 */
package jutils.prefetch;

import jutils.ArrayUtils;

final class PackageLoader implements Runnable {
    final Class type;

    PackageLoader(Class type) {
        this.type = type;
    }

    @Override
    public void run() {
        try {
            Prefetcher.loadPackage(this.type.getPackage().getName(), true);
        } catch (ClassNotFoundException ex) {
            ArrayUtils.logException(ex);
        }
    }
}
