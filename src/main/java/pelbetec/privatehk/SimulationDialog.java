/*
 * A modeless hotkey dialog for a simulation manager, parented to the window that holds the
 * manager's component, where a double click runs the chosen action.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * The simulation dialog; it does not block other windows. A double click runs an action.
 */
class SimulationDialog extends HotkeyDialog {
    private static final long serialVersionUID = 1L;

    SimulationDialog(SimulationMgr owner) {
        super(owner, windowOf(owner.getParentComponent()), ModalityType.MODELESS);
        table.addMouseListener(new DoubleClickHandler(this, owner));
    }

    /**
     * Returns null for null, the component itself if it is a Window, and otherwise its window
     * ancestor.
     */
    private static Window windowOf(Component c) {
        return c == null || c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    /** Runs the action selected in the dialog. */
    static void applySelection(SimulationDialog dialog) {
        // Delegates to the dialog's runSelected.
        dialog.runSelected();
    }
}
