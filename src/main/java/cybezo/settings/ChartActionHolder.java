/*
 * A DataHolder that also exposes a ChartAction and can switch it on or off.
 */
package cybezo.settings;

import feature.configure.data_holders.DataHolder;

public interface ChartActionHolder
    extends DataHolder
{

    public ChartAction getChartAction();
    public void setChartActionEnabled(boolean flag);
}
