/*
 * Passes each mouse and mouse-motion callback from a component up to its parent, so a container
 * receives the clicks, drags and hover changes that land on its children. It keeps no state, so
 * one shared instance can serve any number of components.
 */
package veldaren.plaf.blade;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MouseEventForwarder implements MouseListener, MouseMotionListener {
    public static final MouseEventForwarder instance =
        new MouseEventForwarder();

    /**
     * Consumed events stop here, so a child that handles an event keeps it from its parent. The
     * same event object is re-dispatched, so its source and coordinates stay those of the child.
     */
    private void forwardToParent(MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }

        Container parent = e.getComponent().getParent();
        if (parent == null) {
            return;
        }
        parent.dispatchEvent(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        forwardToParent(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        forwardToParent(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        forwardToParent(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        forwardToParent(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        forwardToParent(e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        forwardToParent(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        forwardToParent(e);
    }
}
