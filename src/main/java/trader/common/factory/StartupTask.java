/*
 * Runs CoreFactory.prepare and then initialize(owner, false) while holding the ArrayUtils lock, so
 * both steps finish as one block for any other code that takes that lock.
 */
package trader.common.factory;

import jutils.ArrayUtils;

class StartupTask implements Runnable
{

    @Override
    public void run()
    {
        synchronized (ArrayUtils.getLock())
        {
            CoreFactory.prepare(owner);
            CoreFactory.initialize(owner, false);
        }
    }

    final CoreFactory owner;

    StartupTask(CoreFactory factory)
    {
        owner = factory;
    }
}
