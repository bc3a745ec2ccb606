/*
 * Builds the simulation dialog with DOCUMENT_MODAL modality; in Swing this blocks the other
 * windows of the parent's top-level hierarchy while leaving the dialog's own child windows usable.
 */
package pelbetec.privatehk;

import javax.swing.JDialog;

/**
 * The simulation dialog opened over a modal dialog: it is a modal child of that dialog, so it
 * can take input while the other one blocks the rest.
 */
class ModalSimulationDialog extends HotkeyDialog {
    private static final long serialVersionUID = 1L;

    ModalSimulationDialog(SimulationMgr owner, JDialog parent) {
        super(owner, parent, ModalityType.DOCUMENT_MODAL);
    }
}
