/*
 * Extends LineUpdate with a generic-tick subscription. Besides the market-data listener, the
 * updater also registers for one generic tick on its instrument and holds several chart series,
 * the first of which LineUpdate draws.
 */
package solleza.update;

import jclient.Contract2;
import jclient.TorleRelListener;

public abstract class TorleRelUpdate extends LineUpdate
        implements TorleRelListener
{
    private final torlerel.TorleRel torleRel;
    private final solleza.freechartbridge.ChartSeries[] charts;

    public solleza.freechartbridge.ChartSeries[] getCharts() {
        return charts;
    }

    public TorleRelUpdate(final torlerel.TorleRel torleRel,
                             final solleza.HmdsChartView context,
                             final Contract2 instrument,
                             final solleza.freechartbridge.ChartSeries[] charts) {
        // charts[0] becomes the series LineUpdate draws, so the array must have at least one
        // element. A null or empty array fails here.
        super(context, instrument, charts[0]);
        this.torleRel = torleRel;
        this.charts = charts;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // The generic-tick listener is added after the market-data subscription and removed after
        // it on unsubscribe. Any early return in LineUpdate does not stop this step.
        getInstrument().getGenericTicks().addListener(torleRel, this);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        getInstrument().getGenericTicks().removeListener(torleRel, this);
    }

    @Override
    protected String getRecipientName() {
        return "gentick:" + torleRel.getName() +
                "," + super.getRecipientName();
    }
}
