/*
 * Exposes a ChartWindowConfig's collapsed setting as a ChartFlagBase flag. Both accessors delegate
 * to ChartWindowConfig's static methods, and applyTo is not overridden here.
 */
package cybezo.settings;

class ChartWindowCollapseFlag extends ChartFlagBase
{
    final ChartWindowConfig config;
    
    ChartWindowCollapseFlag(ChartWindowConfig config)
    {
        this.config = config;
    }
    
    @Override
    public void setFlag(boolean flag)
    {
        ChartWindowConfig.setCollapsed(config, flag);
    }
    
    @Override
    public boolean isFlag()
    {
        return ChartWindowConfig.isCollapsed(config);
    }
}
