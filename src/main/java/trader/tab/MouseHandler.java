/*
 * Forwards mouse presses and releases to the frame's handlers; clicks, enter and exit events keep
 * the adapter's empty defaults.
 */
package trader.tab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHandler extends MouseAdapter
{
    final TabModel frame;

    MouseHandler(TabModel model)
    {
        super();
        frame = model;
    }

    public void mousePressed(MouseEvent e)
    {
        frame.onMousePressed(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        frame.onMouseReleased(e);
    }
}
