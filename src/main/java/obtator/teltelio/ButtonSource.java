/*
 * Lets a layout fetch a dialog's buttons one position at a time.
 */
package obtator.teltelio;

import javax.swing.AbstractButton;

/**
 * The buttons of a dialog, by position, for laying them out.
 */
public interface ButtonSource {

    AbstractButton getButton(int index);

    int getButtonCount();
}
