/*
 * Tab filter that accepts only YieldOptimizerPanel tabs, subclasses included, since it tests with
 * instanceof.
 */
package trader.tab;

import feature.yieldoptimizer.YieldOptimizerPanel;

class YieldOptimizerFilter
    implements TabFilter
{
    final TabFrameFactory factory;

    YieldOptimizerFilter(TabFrameFactory owner)
    {
        super();
        factory = owner;
    }

    public boolean accepts(TabPanel tab)
    {
        return tab instanceof YieldOptimizerPanel;
    }
}
