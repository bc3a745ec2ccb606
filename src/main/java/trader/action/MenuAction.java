/*
 * Names an AbstractAction by its ActionGroup's text once, at construction, so later changes to
 * that text do not rename it. Subclasses supply actionPerformed. Every item from createMenuItem is
 * bound to this one action, so enabling or disabling the action affects all of them.
 */
package trader.action;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import trader.common.tag.ActionGroup;

/**
 * An action shown as a menu item, named by its label key.
 */
public abstract class MenuAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final ActionGroup label;

    protected MenuAction(ActionGroup label) {
        super(label.getText());
        this.label = label;
    }

    public ActionGroup getLabel() {
        return this.label;
    }

    /** A menu item that runs this action. */
    public JMenuItem createMenuItem() {
        return new JMenuItem(this);
    }
}
