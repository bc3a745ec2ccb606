/*
 * Binds a key on a component to closing the table's window.
 */
package qmor.additionalparams;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Escape in the additional parameters table: closes its window.
 */
class CloseWindowAction extends AbstractAction {
    final OrderTable table;

    CloseWindowAction(OrderTable table, JComponent component, KeyStroke key) {
        this.table = table;
        // The class's simple name links the input map entry to the action map entry; another
        // instance on the same component replaces this binding.
        String name = getClass().getSimpleName();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the key work while focus is anywhere inside the
        // component.
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, name);
        component.getActionMap().put(name, this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        table.closeWindow();
    }
}
