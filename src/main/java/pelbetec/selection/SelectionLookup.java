/*
 * Static helpers over selection arrays and Swing components. They test and filter states with a
 * SelectionFilter2, pack states into a SelectionList, and find the callback, window, group or
 * selection context for a component. The array helpers accept null arrays and null elements.
 * Several methods are plain aliases of another.
 */
package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import jclient.Contract2;
import jclient.SelectionModel;

import pelbetec.HotkeyAction;

/**
 * Tests and lookups on selections shared by the actions and menus.
 */
public final class SelectionLookup {

    private SelectionLookup() {
    }

    /** @return true when at least one state passes the filter */
    public static boolean anyMatch(SelectionState[] states, SelectionFilter2 filter) {
        if (states != null) {
            for (SelectionState state : states) {
                // Null elements are skipped, so [null, order] with ORDER gives true.
                if (state != null && filter.accept(state)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean matchesAny(SelectionState[] states, SelectionFilter2 filter) {
        return anyMatch(states, filter);
    }

    public static boolean contains(SelectionState[] states, SelectionFilter2 filter) {
        return anyMatch(states, filter);
    }

    /** @return true when there is a selection and every state passes the filter */
    public static boolean matchesAll(SelectionState[] states, SelectionFilter2 filter) {
        if (states == null || states.length == 0) {
            return false;
        }
        for (SelectionState state : states) {
            // Unlike anyMatch, a null element fails the whole test, so [null, order] with ORDER
            // gives false; an empty or null array also gives false.
            if (state == null || !filter.accept(state)) {
                return false;
            }
        }
        return true;
    }

    public static boolean matches(SelectionState[] states, SelectionFilter2 filter) {
        return matchesAll(states, filter);
    }

    public static boolean matches(SelectionList selection, SelectionFilter2 filter) {
        return matchesAll(selection.getItems(), filter);
    }

    /** @return the states that pass the filter, in order; none for a null array */
    public static SelectionState[] filter(SelectionState[] states, SelectionFilter2 filter) {
        List<SelectionState> out = new ArrayList<>();
        if (states != null) {
            for (SelectionState state : states) {
                // Null elements are dropped: [tickerA, null, orderB] with ORDER gives [orderB].
                if (state != null && filter.accept(state)) {
                    out.add(state);
                }
            }
        }
        return out.toArray(new SelectionState[0]);
    }

    /** @return the states as one list, with the selection group of the first state as its source */
    public static SelectionList collect(SelectionState[] states) {
        // Only the first state's group is taken; a null array or a null first state leaves the
        // group null, and SelectionList turns a null array into an empty one.
        SelectionGroup group = states != null && states.length > 0 && states[0] != null ? states[0].getGroup() : null;
        return new SelectionList(states, group);
    }

    /** @return true when the condition holds and the action is offered for the selection */
    public static boolean isVisible(SelectionFilter action, boolean condition, SelectionContext context) {
        // The condition is tested first, so isAvailableFor is never called when it is false.
        return condition && action.isAvailableFor(context);
    }

    /** @return the order of the first state that holds one, or null */
    public static SelectionModel toSelectionModel(SelectionState[] states) {
        if (states != null) {
            for (SelectionState state : states) {
                if (state != null && state.hasOrder()) {
                    // The first state holding an order wins, and later orders are ignored.
                    return state.getOrder();
                }
            }
        }
        return null;
    }

    /** @return the ticker of the first state selected in the component, or null */
    public static Contract2 forComponent(Component c) {
        SelectionCallback callback = HotkeyAction.findSelectionCallback(c);
        return callback == null ? null : callback.getSelectedContract();
    }

    /** @return the selection context of the session's active window; EMPTY while none of its windows is active */
    public static SelectionContext forClient(jclient.ClientApp client) {
        // The client argument is unused; the active window is read statically from ClientApp.
        Window w = jclient.ClientApp.getActiveWindow();
        return w == null ? SelectionContext.EMPTY : forWindow(w);
    }

    /** @return the selection context of the window: its selection, in the context of its callback */
    public static SelectionContext forWindow(Window w) {
        SelectionCallback callback = HotkeyAction.findSelectionCallback(w);
        if (callback == null) {
            return SelectionContext.EMPTY;
        }
        SelectionState[] states = callback.getSelections();
        // The same array is passed for both state arguments of SelectionContext.
        return new SelectionContext(states, callback.getContext(), states);
    }

    /** @return the window holding the component, or the component when it is a window */
    public static Window findWindow(Component c) {
        // SwingUtilities.getWindowAncestor returns null for a component that is not inside a
        // window.
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    /** @return the window group of the window holding the component */
    public static WindowGroup findGroup(Component c) {
        return WindowGroup.fromComponent(c);
    }
}
