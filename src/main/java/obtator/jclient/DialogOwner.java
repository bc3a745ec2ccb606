/*
 * Callback for windows that check each dialog created with them as its owner.
 */
package obtator.jclient;

import java.awt.Dialog;

/**
 * A window that wants to hear of the dialogs made with it as their owner, so it can check that
 * such a dialog suits it.
 */
public interface DialogOwner {

    void checkDialogOwner(Dialog dialog);
}
