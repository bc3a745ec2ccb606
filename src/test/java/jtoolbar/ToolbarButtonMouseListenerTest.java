/*
 * Checks ToolbarButtonMouseListener on a MenuToolbarButton. A press on an enabled item shows its
 * popup menu, consumes the event and disarms the view's button model, while a press on a disabled
 * item does nothing. The test calls mousePressed directly with synthetic events, all on the event
 * thread. It puts the item in a shown frame so it is on screen when the menu pops up.
 */
package jtoolbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import veldaren.ToolBarButtonView;

public class ToolbarButtonMouseListenerTest {

    /**
     * A left-button press at (2, 2) with a click count of 1. Each case gets a new event, so a
     * consumed flag never carries over.
     */
    private static MouseEvent press(ToolBarButtonView view) {
        return new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0L, MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false,
                MouseEvent.BUTTON1);
    }

    /**
     * Toolbar items with a menu: a press opens the item's menu and disarms the button, so the release does
     * not also run its action; a disabled item ignores the press.
     */
    @Test
    public void pressOpensTheMenuInsteadOfTheAction() throws Exception {
        ToolBarButtonView view = new ToolBarButtonView(new AbstractAction("Layout") {
            public void actionPerformed(ActionEvent e) { }
        });
        JPopupMenu menu = new JPopupMenu();
        menu.add("Save layout");
        MenuToolbarButton item = new MenuToolbarButton(view, menu);
        ToolbarButtonMouseListener listener = new ToolbarButtonMouseListener(item, view);
        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.add(item);
                frame.pack();
                frame.setVisible(true);

                // The item is disabled first: the press must leave the menu hidden and the event
                // unconsumed.
                item.setEnabled(false);
                MouseEvent ignored = press(view);
                listener.mousePressed(ignored);
                assertFalse(menu.isVisible() || ignored.isConsumed());

                item.setEnabled(true);
                // The model is armed by hand, as a real press would leave it, so the test can see
                // the listener disarm it. A model still armed would run the action on release.
                view.getModel().setArmed(true);
                assertTrue(view.getModel().isArmed());
                MouseEvent opening = press(view);
                listener.mousePressed(opening);
                assertTrue(menu.isVisible() && opening.isConsumed());
                assertFalse(view.getModel().isArmed());
                // The popup is hidden before the frame is disposed.
                menu.setVisible(false);
            });
        } finally {
            // Disposed in finally so a failed assertion does not leave the frame open for later
            // tests.
            frame.dispose();
        }
    }
}
