/*
 * Draws the instrument's scaled volume on the first chart series, fed by the VOLUME generic tick.
 * Each update either inserts a point at the update's time or clears the point there.
 */
package solleza.update;

import jclient.Contract2;
import jclient.OrderDetails;

public class VolumeTickUpdate extends TorleRelUpdate
{
    public VolumeTickUpdate(final solleza.HmdsChartView context,
                            final Contract2 instrument,
                            final solleza.freechartbridge.ChartSeries[] charts) {
        super(torlerel.GenericTicks.VOLUME, context, instrument, charts);
    }

    @Override
    protected void onUpdate(final GraphUpdate update) {
        final OrderDetails md = getMarketData();
        if (!AbstractUpdater.enabled) {
            // While AbstractUpdater.enabled is false, a tick value other than Double.MAX_VALUE
            // inserts the scaled value. The update flag is true for a forced update and otherwise
            // comes from needsUpdate. Any other case clears the point at that time.
            if (md.getTickValue() != Double.MAX_VALUE) {
                getCharts()[0].insertPointSorted(false,
                        update.getTime(), md.getScaledValue(),
                        update.isForced() ?
                                true : getCharts()[0].needsUpdate(update.getTime(), md.getScaledValue()));
                return;
            }
        }
        getCharts()[0].clearPoint(update.getTime());
    }
}
