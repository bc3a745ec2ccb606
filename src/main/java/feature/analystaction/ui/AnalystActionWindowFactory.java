/*
 * The base for analyst action window factories. Every instance starts with its own
 * WindowCollection of the default capacity.
 */
package feature.analystaction.ui;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;

/**
 * The kind of factory that makes the analyst action windows; a workspace slot names it to get
 * them.
 */
public abstract class AnalystActionWindowFactory extends AbstractWindowFactory {
    protected AnalystActionWindowFactory() {
        super(new WindowCollection(WindowCollection.DEFAULT_CAPACITY));
    }
}
