/*
 * Any click on the JList, single or double, hands the clicked Date element to the owning
 * TimeSelectionPanel.
 */
package feature.tape.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JList;

/**
 * A click on a time of the list picks it.
 */
class MouseHandler extends MouseAdapter
{
    final TimeSelectionPanel owner;

    MouseHandler( TimeSelectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked( MouseEvent e) {
        JList<?> list = (JList<?>)e.getSource();
        // locationToIndex gives the nearest cell, so a click below the last time picks that time;
        // it returns -1 only for an empty list.
        int index = list.locationToIndex( e.getPoint());
        if (index >= 0) {
            Object value = list.getModel().getElementAt( index);
            if (value instanceof Date) {
                owner.onTimeSelected( (Date)value);
            }
        }
    }
}
