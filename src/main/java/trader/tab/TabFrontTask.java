/*
 * Runnable that calls toFront on its frame each time it runs; run does not use the factory.
 */
package trader.tab;

class TabFrontTask
    implements Runnable
{
    final TabModel frame;
    final TabFrameFactory factory;

    TabFrontTask(TabFrameFactory owner, TabModel model)
    {
        super();
        factory = owner;
        frame = model;
    }

    public void run()
    {
        frame.toFront();
    }
}
