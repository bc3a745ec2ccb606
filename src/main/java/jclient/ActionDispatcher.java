/*
 * Looks the command up in the table's ActionMap and runs it with an ACTION_PERFORMED event whose
 * source is the table and whose command is the name. A null table or command, a missing action or
 * a disabled one is logged as a warning (naming the owner window when there is one) and nothing
 * runs.
 */
package jclient;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JTable;

import obtator.jutils.AppLogger;

/**
 * Runs the action command of a table row (a book window's row action): the table's action map
 * holds the action under the command's name; it runs with the table as its source.
 */
// guess: no file names where row commands are kept; the table's own action map (Swing's keyed actions) holds them
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    public static void dispatch(String actionCommand, WindowContext context, JTable table) {
        Action action = table == null || actionCommand == null ? null : table.getActionMap().get(actionCommand);
        if (action == null || !action.isEnabled()) {
            AppLogger.warn("No action for " + actionCommand + (context != null && context.getOwner() != null ? " in " + context.getOwner().getName() : ""));
            return;
        }
        action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, actionCommand));
    }
}
