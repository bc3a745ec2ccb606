/*
 * Callback that reveals a new tab's frame. It resizes the frame when a size was given, then shows
 * and raises it. Finally it schedules a BoundsAnimationTask that animates the change and passes
 * the tab on to the next callback.
 */
package trader.tab;

import java.awt.Dimension;
import java.awt.Rectangle;

import jutils.ArrayUtils;

class TabRevealer
    implements TabCallback
{
    final Dimension size;
    final TabCallback next;
    final TabFrameFactory factory;

    TabRevealer(TabFrameFactory owner, Dimension dimension, TabCallback callback)
    {
        super();
        factory = owner;
        size = dimension;
        next = callback;
    }

    @Override
    public void onTab(TabPanel tab)
    {
        TabModel frame = tab.getFrame();
        Rectangle rectangle = frame.getBounds();
        // The copy keeps the original bounds as the animation's start. For example, 100x80 with a
        // size of 400x300 animates from 100x80 to 400x300 at the same position.
        Rectangle rectangle1 = new Rectangle(rectangle);
        if(size != null)
        {
            rectangle1.width = size.width;
            rectangle1.height = size.height;
            frame.setBounds(rectangle1);
        }
        frame.setVisible(true);
        frame.toFront();
        // Deferred with invokeLater, so the animation and the next callback run after this call
        // returns.
        ArrayUtils.invokeLater(new BoundsAnimationTask(this, rectangle, rectangle1, frame, tab));
    }

    @Override
    public void onMessage(String s)
    {
        // Messages pass straight through to the next callback.
        next.onMessage(s);
    }
}
