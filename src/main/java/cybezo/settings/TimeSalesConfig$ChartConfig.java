package cybezo.settings;

/**
 * A chart config that always reports itself as a time-sales window.
 */
class TimeSalesConfig$ChartConfig extends ChartWindowConfig
{
    @Override
    public boolean isTimeSalesWindow()
    {
        return true;
    }
    
  private TimeSalesConfig$ChartConfig(){}

  /**
   * The access argument is not used; construction goes through the private constructor.
   */
  TimeSalesConfig$ChartConfig(ChartConfigAccess access)
  {
      this();
  }
}
