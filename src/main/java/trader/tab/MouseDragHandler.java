/*
 * Forwards mouse drag events to the frame's onMouseDragged; other motion events keep the adapter's
 * empty default.
 */
package trader.tab;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragHandler extends MouseMotionAdapter
{
    final TabModel frame;

    MouseDragHandler(TabModel model)
    {
        super();
        frame = model;
    }

    public void mouseDragged(MouseEvent e)
    {
        frame.onMouseDragged(e);
    }
}
