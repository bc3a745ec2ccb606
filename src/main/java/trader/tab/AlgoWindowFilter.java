/*
 * Tab filter that accepts PositionHelper tabs whose contract passes Contract2.isSupported. Any
 * other tab type is rejected before its contract is read.
 */
package trader.tab;

import feature.algotrader.PositionHelper;

import jclient.Contract2;

class AlgoWindowFilter
    implements TabFilter
{
    final TabFrameFactory factory;

    AlgoWindowFilter(TabFrameFactory owner)
    {
        super();
        factory = owner;
    }

    public boolean accepts(TabPanel tab)
    {
        return (tab instanceof PositionHelper) && Contract2.isSupported(((PositionHelper)tab).getContract());
    }
}
