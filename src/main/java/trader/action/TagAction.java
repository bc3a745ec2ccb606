/*
 * Only passes the label tag on to Action2; the work lies in subclasses.
 */
package trader.action;

import trader.common.tag.ActionGroup;

/**
 * An action named by a label key; subclasses carry it out in perform (see TradeAction).
 */
public abstract class TagAction extends Action2 {

    protected TagAction(ActionGroup tag) {
        super(tag);
    }
}
