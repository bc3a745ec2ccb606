/*
 * Swing action that passes the owner FilterPanel's current value to that panel's handler each time
 * the action fires.
 */
package feature.tape.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NavigateAction extends AbstractAction
{
    final FilterPanel owner;

    NavigateAction( FilterPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e)
    {
        FilterPanel.getHandler( owner).handle( FilterPanel.getValue( owner));
    }
}
