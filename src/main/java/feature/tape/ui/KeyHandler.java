/*
 * Must be added to a JList, because the event source is cast to one; keys other than Enter and
 * Escape do nothing.
 */
package feature.tape.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JList;

/**
 * Enter picks the selected time of the list, Escape cancels.
 */
class KeyHandler extends KeyAdapter
{
    final TimeSelectionPanel owner;

    KeyHandler( TimeSelectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed( KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Object value = ((JList<?>)e.getSource()).getSelectedValue();
            // With no selection, getSelectedValue gives null, which fails the Date test, so Enter
            // then does nothing; non-Date elements are ignored too.
            if (value instanceof Date) {
                owner.onTimeSelected( (Date)value);
            }
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.onCanceled();
        }
    }
}
