/*
 * Calls onTipOfTheDay on the window manager of CoreFactory.instance(), which is looked up at run
 * time rather than through the stored owner.
 */
package trader.common.factory;

class TipOfTheDayTask implements Runnable
{

    @Override
    public void run()
    {
    	CoreFactory.instance().getWindowManager().onTipOfTheDay();
    }

    final CoreFactory owner;

    TipOfTheDayTask(CoreFactory factory)
    {
        owner = factory;
    }
}
