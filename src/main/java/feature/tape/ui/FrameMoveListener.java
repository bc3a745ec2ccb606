/*
 * One-shot listener: on the frame's first move it calls DebugFlags.onFrameMoved for its owner,
 * then removes itself so later moves are ignored.
 */
package feature.tape.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

class FrameMoveListener extends ComponentAdapter
{
    final JFrame frame;
    final DebugFlags owner;

    FrameMoveListener(final DebugFlags owner, final JFrame frame) {
        super();
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public void componentMoved(final ComponentEvent e) {
        DebugFlags.onFrameMoved(owner);
        frame.removeComponentListener(this);
    }
}
