/*
 * Constructs a PlafInstaller around the current window manager without keeping the instance, then
 * disables the account settings. Both the window manager and the account come from
 * CoreFactory.instance() at run time.
 */
package trader.common.factory;

import veldaren.plaf.PlafInstaller;

class ToolbarInitTask implements Runnable
{

    @Override
    public void run()
    {
        new PlafInstaller(CoreFactory.instance().getWindowManager());
        CoreFactory.instance().getAccount().getSettings().setEnabled(false);
    }

    final CoreFactory owner;

    ToolbarInitTask(CoreFactory corefactory)
    {
        owner = corefactory;
    }
}
