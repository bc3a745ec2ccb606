/*
 * Holds one component. apply finds that component's SelectionCallback and runs the operation on
 * each passing state in selection order. resolve stamps a window group onto the states it is
 * given.
 */
package pelbetec.selection;

import java.awt.Component;

import belvalio.WindowGroup;

import pelbetec.HotkeyAction;

import trader.common.hotkey.HotkeyContext;

/**
 * Runs operations on the selection of one component.
 */
public class SelectionHelper {
    private final Component m_component;

    private SelectionHelper(Component component) {
        m_component = component;
    }

    public static SelectionHelper of(Component component) {
        return new SelectionHelper(component);
    }

    /** Runs the operation for each state selected in the component that passes the filter. */
    public void apply(HotkeyContext context, SelectionFilter2 filter, SelectionOperation operation) {
        SelectionCallback callback = HotkeyAction.findSelectionCallback(m_component);
        if (callback == null) {
            // A component with no selection callback runs nothing and raises nothing.
            return;
        }
        for (SelectionState state : callback.getSelections()) {
            if (filter.accept(state)) {
                operation.execute(context, state);
            }
        }
    }

    /**
     * @return the states, each placed in the window group given; the states themselves are
     * changed
     */
    public static SelectionState[] resolve(SelectionState[] states, WindowGroup group) {
        for (SelectionState state : states) {
            // Each state gets its own SelectionGroup with no origin; these compare equal because
            // they share the same window group.
            state.setGroup(new SelectionGroup(group));
        }
        return states;
    }
}
