/*
 * A SlotVisitor that logs each window through ArrayUtils.log as its config key, a colon and the
 * window's toString.
 */
package trader.common;

import jclient.WindowFacade;

import jutils.ArrayUtils;

/**
 * Logs each window of a collection (WindowCollection.dump).
 */
class SlotPrinter implements SlotVisitor {
    final WindowCollection collection;

    SlotPrinter(WindowCollection collection) {
        this.collection = collection;
    }

    @Override
    public void visit(WindowFacade window) {
        ArrayUtils.log(window.getConfigKey() + ": " + window);
    }
}
