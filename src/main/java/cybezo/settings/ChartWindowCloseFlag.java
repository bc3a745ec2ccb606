/*
 * Exposes a ChartWindowConfig's close-enabled setting as a ChartFlagBase flag, reading and writing
 * it through ChartWindowConfig's static accessors on the config given at construction.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartWindowCloseFlag extends ChartFlagBase
{
    final ChartWindowConfig config;
    
    ChartWindowCloseFlag(ChartWindowConfig config)
    {
        this.config = config;
    }
    
    @Override
    public void setFlag(boolean flag)
    {
        ChartWindowConfig.setCloseEnabled(config, flag);
    }
    
    @Override
    public boolean isFlag()
    {
        return ChartWindowConfig.isCloseEnabled(config);
    }
    
    @Override
    public void applyTo(TwsChartSettings settings)
    {

        // The flag is copied into the settings' cash dividend indicator.
        settings.setShowCashDividendIndicator(isFlag());
    }
}
