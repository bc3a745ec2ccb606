/*
 * Makes a button its window's default button once the button is added to a shown hierarchy, so
 * pressing Enter triggers it; removals and moves are ignored.
 */
package obtator.teltelio;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class DefaultButtonListener implements AncestorListener
{
    @Override
    public void ancestorAdded(final AncestorEvent ancestorEvent) {
        // The cast assumes the listener is only registered on a JButton, as showOptionDialog does.
        final JButton component = (JButton)ancestorEvent.getComponent();
        final JRootPane rootPane = SwingUtilities.getRootPane(component);
        if (AuthMessageBase.altFlow || rootPane != null) {
            rootPane.setDefaultButton(component);
        }
    }
    
    @Override
    public void ancestorRemoved(final AncestorEvent ancestorEvent) {
    }
    
    @Override
    public void ancestorMoved(final AncestorEvent ancestorEvent) {
    }
}
