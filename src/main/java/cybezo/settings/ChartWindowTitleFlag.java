/*
 * Exposes a ChartWindowConfig's title-shown setting as a ChartFlagBase flag through
 * ChartWindowConfig's static accessors.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartWindowTitleFlag extends ChartFlagBase
{
    
    final ChartWindowConfig config;
    
    ChartWindowTitleFlag(ChartWindowConfig config)
    {
        this.config = config;
    }
    
    @Override
    public void setFlag(boolean flag)
    {
        ChartWindowConfig.setTitleShown(config, flag);
    }
    
    @Override
    public boolean isFlag()
    {
        return ChartWindowConfig.isTitleShown(config);
    }
    
    @Override
    public void applyTo(TwsChartSettings settings)
    {
        // The title flag is copied into the settings' logarithmic price axis option.
        settings.setLogPriceAxis(isFlag());
    }
}
