/*
 * Configures a dialog from its constructor arguments. Modality and the button mode go to the base
 * dialog. Closable and dismissable are stored and returned by canClose and canDismiss, which the
 * base dialog checks on each close request and each loss of focus.
 */
package veldaren;

import java.awt.Window;

import obtator.veldaren.DialogPolicy;

import trader.common.ButtonMode;

/**
 * A titled dialog of the program. Besides modality it says whether the user may resize it,
 * whether a close request from the user reaches it, and whether it hides when it loses the focus.
 */
public class BaseDialog extends BuildFlags {

    private final boolean closable;
    private final boolean dismissable;

    public BaseDialog(Window owner, String title, boolean modal, boolean resizable,
            boolean closable, boolean dismissable) {
        // No policy is passed, so the base constructor does no further set-up beyond modality and
        // button mode.
        super(owner, (DialogPolicy) null, modal, ButtonMode.DEFAULT);
        this.closable = closable;
        this.dismissable = dismissable;
        setTitle(title);
        setResizable(resizable);
    }

    /**
     * Names the dialog where its settings are kept; its title unless a subclass says otherwise.
     */
    public String getContextId() {
        return getTitle();
    }

    @Override
    protected boolean canClose() {
        return closable;
    }

    @Override
    protected boolean canDismiss() {
        return dismissable;
    }
}
