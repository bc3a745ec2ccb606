/*
 * Exposes a ChartWindowConfig's tabs-allowed setting as a ChartFlagBase flag through
 * ChartWindowConfig's static accessors; applyTo is not overridden here.
 */
package cybezo.settings;

class ChartWindowTabsFlag extends ChartFlagBase
{
    final ChartWindowConfig config;
    
    ChartWindowTabsFlag(ChartWindowConfig config)
    {
        this.config = config;
    }
    
    @Override
    public void setFlag(boolean flag)
    {
        ChartWindowConfig.setTabsAllowed(config, flag);
    }
    
    @Override
    public boolean isFlag()
    {
        return ChartWindowConfig.isTabsAllowed(config);
    }
}
