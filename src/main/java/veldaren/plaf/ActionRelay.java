/*
 * Forwards the event to the source's other action listeners and skips itself; events whose source
 * is not a JComponent are dropped.
 */
package veldaren.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Passes an action event on to the action listeners of the component that is its source, e.g. an
 * event of a combo box's editor sent again as the combo box's own.
 */
public class ActionRelay implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!(e.getSource() instanceof JComponent)) {
            return;
        }
        for (ActionListener l : ((JComponent) e.getSource()).getListeners(ActionListener.class)) {
            // Skipping itself keeps the relay from calling itself without end when it is
            // registered on that same component.
            if (l != this) {
                l.actionPerformed(e);
            }
        }
    }
}
