/*
 * Draws the instrument's auction imbalance as points on the first chart series, fed by the
 * AUCTION_IMBALANCE generic tick that TorleRelUpdate subscribes to.
 */
package solleza.update;

import jclient.Contract2;

import jutils.ArrayUtils;

public class AuctionImbalanceUpdate extends TorleRelUpdate
{
    public AuctionImbalanceUpdate(final solleza.HmdsChartView context,
                                  final Contract2 instrument,
                                  final solleza.freechartbridge.ChartSeries[] charts) {
        super(torlerel.GenericTicks.AUCTION_IMBALANCE, context, instrument, charts);
    }

    @Override
    protected void onUpdate(final GraphUpdate update) {
        final int imbalance = getMarketData().getAuctionData().getImbalance();
        // While AbstractUpdater.enabled is false, a valid imbalance is inserted in time order at
        // the update's time. An invalid one adds no point and leaves the series as it was.
        if (!AbstractUpdater.enabled) {
            if (ArrayUtils.isValid(imbalance)) {
                getChart().insertPointSorted(false, update.getTime(),
                        imbalance, update.isForced());
            }
        }
    }

    @Override
    public String toString() {
        return "AuctionImbalance[" + getChart().getSeriesKey() + "]";
    }
}
