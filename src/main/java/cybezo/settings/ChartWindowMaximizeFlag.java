/*
 * Exposes a ChartWindowConfig's maximized setting as a ChartFlagBase flag through
 * ChartWindowConfig's static accessors.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartWindowMaximizeFlag extends ChartFlagBase
{
   final ChartWindowConfig config;
    
    ChartWindowMaximizeFlag(ChartWindowConfig config)
    {
        
        this.config = config;
    }
    
    @Override
    public void setFlag(boolean flag)
    {
        ChartWindowConfig.setMaximized(config, flag);
    }
    
    @Override
    public boolean isFlag()
    {
        return ChartWindowConfig.isMaximized(config);
    }
    
    @Override
    public void applyTo(TwsChartSettings settings)
    {
        
        // applyTo passes the current flag to the settings' high/low highlighting option.
        settings.setHighlightHighLow(isFlag());
    }
}
