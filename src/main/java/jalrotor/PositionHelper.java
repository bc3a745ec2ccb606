/*
 * Holds a default accept rule that takes every update, for subclasses to narrow, and a static test
 * that marks a position primary when its account spec carries no model.
 */
package jalrotor;

import app.risk.DataUpdate;
import app.risk.DebugFlags;

/**
 * Decides which position updates a portfolio view takes (all, unless a subclass filters), and
 * which of a contract's positions is its primary one.
 */
public class PositionHelper {
    /** Takes every update. */
    public static final PositionHelper DEFAULT = new PositionHelper();

    public boolean accept(DataUpdate update) {
        return true;
    }

    /** The primary position of a contract is the one held in the account itself, not in a model. */
    public static boolean isPrimary(DebugFlags position) {
        // A null position is never primary; a non-null one must have an account spec.
        return position != null && !position.getAccountSpec().hasModel();
    }
}
