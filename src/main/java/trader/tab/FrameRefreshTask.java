/*
 * Runnable that calls refreshFrame on its frame each time it runs.
 */
package trader.tab;

class FrameRefreshTask
    implements Runnable
{
    final TabModel frame;

    FrameRefreshTask(TabModel model)
    {
        frame = model;
    }

    public void run()
    {
        frame.refreshFrame();
    }
}
