package pelbetec;

import pelbetec.selection.SelectionContext;

/**
 * An order hotkey that can send its order as a cross: facilitation or solicitation.
 */
interface CrossHotkey {
    /** @return the menu text of the action for the selection */
    String getLabelFor(SelectionContext context);

    /** @return true when the cross may not be offered */
    boolean isRestricted();

    /** Marks the action's order with its cross type. */
    void applyCross();
}
