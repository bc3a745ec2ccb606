/*
 * JDialog base that filters its own window events. A closing event is dropped unless canClose
 * returns true. After normal handling, a deactivation hides a visible dialog when canDismiss
 * returns true, and subclasses override those two hooks. It also keeps the ButtonMode chosen at
 * construction and a static, shared, mutable flag.
 */
package veldaren;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import obtator.veldaren.DialogPolicy;

import trader.common.ButtonMode;

/**
 * Base of the program's dialogs: a close request reaches the dialog only when canClose allows it,
 * and the dialog hides when it loses the focus if canDismiss allows it. Also holds the flag read
 * by the widgets of this package; their usual code path runs while it is false.
 */
public class BuildFlags extends JDialog {
    public static boolean flag;

    private ButtonMode buttonMode = ButtonMode.DEFAULT;

    public BuildFlags(Dialog owner) {
        super(owner);
    }

    public BuildFlags(Frame owner) {
        super(owner);
    }

    /**
     * @param policy sets the dialog up further when not null
     * @param mode the kind of window buttons the dialog shows
     */
    public BuildFlags(Window owner, DialogPolicy policy, boolean modal, ButtonMode mode) {
        // A modal dialog gets the default modality type; any other dialog is modeless.
        super(owner, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
        this.buttonMode = mode;
        if (policy != null) {
            policy.configure(this);
        }
    }

    public ButtonMode getButtonMode() {
        return buttonMode;
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING && !canClose()) {
            // Returning before super means the WINDOW_CLOSING event never reaches the default
            // close operation or the window listeners.
            return;
        }
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_DEACTIVATED && isVisible() && canDismiss()) {
            setVisible(false);
        }
    }

    /** Whether a close request from the user reaches the dialog. */
    protected boolean canClose() {
        return true;
    }

    /** Whether the dialog hides when it loses the focus; not by default. */
    protected boolean canDismiss() {
        return false;
    }
}
