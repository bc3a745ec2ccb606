/*
 * TradeAction that forwards its events to another TradeAction. It takes that action's label and
 * button config whenever the given ones are null.
 */
package veldaren;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.ButtonConfig;

/**
 * The action that opens the column settings of a window: it runs the given configuration action,
 * with its own icon and label when given (null: those of that action).
 */
public class ColumnsAction extends TradeAction {
    private static final long serialVersionUID = 1L;

    private final TradeAction target;

    public ColumnsAction(TradeAction target, ButtonConfig icon, String label) {
        super(label != null ? label : target.getLabel(), icon != null ? icon : target.getButtonConfig());
        this.target = target;
    }

    @Override
    public void doAction(ActionEvent e) {
        // The event goes to the target's actionPerformed rather than its doAction.
        target.actionPerformed(e);
    }
}
