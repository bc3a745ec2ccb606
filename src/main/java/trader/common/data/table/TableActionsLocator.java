/*
 * A two-step lookup: ask the window for its TableActions, then act on the current line through
 * them.
 */
package trader.common.data.table;

/**
 * Implemented by a window whose table takes line commands from hotkeys: it gives the actions on the
 * table's current line.
 */
public interface TableActionsLocator {

    /** What can be done to the current line of a table. */
    interface TableActions {
        /** Deletes the table's current line. */
        void deleteLine();
    }

    /**
     * Hands out the actions for the current line.
     */
    TableActions getTableActions();
}
