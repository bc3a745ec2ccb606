/*
 * Creates a new PageRefresher on each run and calls refresh on it, so no refresher is kept between
 * runs.
 */
package trader.common.factory;

import jclient.page.PageRefresher;

class PageRefreshTask implements Runnable
{

    @Override
    public void run()
    {
    	(new PageRefresher()).refresh();
    }

    final CoreFactory owner;

    PageRefreshTask(CoreFactory factory)
    {
        owner = factory;
    }
}
