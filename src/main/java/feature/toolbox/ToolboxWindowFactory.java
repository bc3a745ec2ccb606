/*
 * Every instance hands its superclass a fresh WindowCollection of the default capacity; subclasses
 * cannot choose another.
 */
package feature.toolbox;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;

/**
 * The kind of factory that makes the toolbox window; a workspace slot names it to get the
 * toolbox.
 */
public abstract class ToolboxWindowFactory extends AbstractWindowFactory {
    protected ToolboxWindowFactory() {
        super(new WindowCollection(WindowCollection.DEFAULT_CAPACITY));
    }
}
