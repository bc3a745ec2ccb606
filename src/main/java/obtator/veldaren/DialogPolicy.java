/*
 * A hook that gets a dialog to adjust after it is built.
 */
package obtator.veldaren;

import javax.swing.JDialog;

/**
 * Sets up a dialog when it is made, beyond what its constructor does.
 */
public interface DialogPolicy {

    void configure(JDialog dialog);
}
