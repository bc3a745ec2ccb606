/*
 * Second half of a tab reveal: it animates the frame from its old bounds to its new ones, then
 * hands the tab to the revealer's next callback.
 */
package trader.tab;

import java.awt.Rectangle;

import veldaren.plaf.BoundsAnimator;

class BoundsAnimationTask
    implements Runnable
{
    final Rectangle from;
    final Rectangle to;
    final TabModel frame;
    final TabPanel panel;
    final TabRevealer revealer;

    BoundsAnimationTask(TabRevealer tabRevealer, Rectangle rectangle, Rectangle rectangle1, TabModel model, TabPanel tab)
    {
        super();
        revealer = tabRevealer;
        from = rectangle;
        to = rectangle1;
        frame = model;
        panel = tab;
    }

    public void run()
    {
        // With no requested size the bounds did not change, so the animation is skipped; the next
        // callback still runs either way.
        if(revealer.size != null)
            BoundsAnimator.getInstance().animate(from, to, frame);
        revealer.next.onTab(panel);
    }
}
