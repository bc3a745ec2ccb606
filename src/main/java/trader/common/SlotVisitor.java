/*
 * A callback that is called once for each window while a window collection is walked.
 */
package trader.common;

import jclient.WindowFacade;

/**
 * Visits the windows of a window collection, one after another.
 */
public interface SlotVisitor {
    void visit(WindowFacade window);
}
