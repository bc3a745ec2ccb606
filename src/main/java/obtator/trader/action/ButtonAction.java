/*
 * Base for dialog button actions, with the label as the action name.
 */
package obtator.trader.action;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The action of a dialog button (OK, Cancel, Help), shown with its label.
 */
public abstract class ButtonAction extends AbstractAction {
    protected ButtonAction(String label) { super(label); }

    /** A new button for this action. */
    public JButton createButton() { return new JButton(this); }
}
