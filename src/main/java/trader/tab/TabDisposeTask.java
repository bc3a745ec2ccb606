/*
 * Runnable that hands its frame to TabModel.handleDispose when run.
 */
package trader.tab;

class TabDisposeTask
    implements Runnable
{
    final TabModel frame;

    TabDisposeTask(TabModel model)
    {
        frame = model;
    }

    public void run()
    {
        TabModel.handleDispose(frame);
    }
}
