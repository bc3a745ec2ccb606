/*
 * Refreshes the application menu, which it reaches through CoreFactory.instance() at run time
 * rather than through the stored owner.
 */
package trader.common.factory;

class MenuRefreshTask implements Runnable
{

    @Override
    public void run()
    {
        CoreFactory.instance().getComponents().getMenu().refresh();
    }

    final CoreFactory owner;

    MenuRefreshTask(CoreFactory factory)
    {
        owner = factory;
    }
}
