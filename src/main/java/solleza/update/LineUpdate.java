/*
 * Base for updaters that draw one chart series from a single instrument's market data. It
 * subscribes a listener to the instrument's market-data hub and reads the current record through
 * that listener. It also decides whether live data applies and whether incoming data is older than
 * the series' last item.
 */
package solleza.update;

import solleza.data.HighLowDataItem;

import java.util.logging.Level;

import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.RecordClient;
import jclient.record.RecordListener;

import rallero.IMktDataRecipient;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.TimeSlice;

public abstract class LineUpdate extends AbstractUpdater implements Subscribable
{
    private final solleza.freechartbridge.ChartSeries chart;
    private final Contract2 instrument;
    /**
     * The same listener is used for subscribing, unsubscribing and fetching the record, so all
     * three refer to the same registration on the hub.
     */
    private final RecordListener dataListener = new IgnoringTradeListener(this);

    protected solleza.freechartbridge.ChartSeries getChart() {
        return chart;
    }

    @Override
    protected SymbolStamp createSource() {
        return chart;
    }

    protected static GapFillManager getGapFillManager() {
        return getSession().getChartRegistry().getUpdaterRegistry().getGapFill();
    }

    protected Contract2 getInstrument() {
        return instrument;
    }

    protected OrderDetails getMarketData() {
        // dataListener is cast to RecordClient, so IgnoringTradeListener has to implement it.
        return instrument.getMarketDataHub().getRecord((RecordClient) dataListener);
    }

    public LineUpdate(final solleza.HmdsChartView context, final Contract2 instrument,
                      final solleza.freechartbridge.ChartSeries chart) {
        super(context);
        // The chart and the instrument must both be non-null. They are checked here because every
        // accessor uses them without further tests.
        ArrayUtils.assertTrue(chart != null);
        ArrayUtils.assertTrue(instrument != null);
        this.chart = chart;
        this.instrument = instrument;
    }

    @Override
    public void subscribe() {
        if (!AbstractUpdater.enabled) {
            // While AbstractUpdater.enabled is false, a disposed instrument is neither subscribed
            // nor unsubscribed.
            if (instrument.isDisposed()) {
                return;
            }
        }
        instrument.getMarketDataHub().subscribe(dataListener, 6);
    }

    @Override
    public void unsubscribe() {
        if (!AbstractUpdater.enabled) {
            if (instrument.isDisposed()) {
                return;
            }
        }
        instrument.getMarketDataHub().unsubscribe(dataListener);
    }

    /** @return the market data of the instrument, which the series is drawn from */
    protected OrderDetails getSource() {
        return getMarketData();
    }

    /** @return true while the chart view is still loading its data: live points wait till then */
    protected boolean isBusy() {
        return !getRecipient().isLoaded();
    }

    protected boolean usesLiveData() {
        // While AbstractUpdater.enabled is false, the result is true only when the hub reports the
        // data source checked here, the preferences enable live updates, and the market data is
        // real-time or streaming. Every other case falls through to the flag's value, which is
        // false.
        if (!AbstractUpdater.enabled) {
            if (instrument.getMarketDataHub().getDataSource() != IMktDataRecipient.DataSource.ESIGNAL) {
                return false;
            }
        }
        if (!AbstractUpdater.enabled) {
            if (getSession().getPreferences().getChartPreferences().isLiveUpdateEnabled()) {
                final OrderDetails media = getMarketData();
                return (media.isRealTime() || media.isStreaming());
            }
        }
        return AbstractUpdater.enabled;
    }

    @Override
    protected String getRecipientName() {
        return "line," + super.getRecipientName();
    }

    // data up to the start of the last item, or inside a closed last item, is outdated
    protected boolean isOutdated(final long now) {
        // Example: the last item runs from 100 to 160. A slice time of 130 falls inside the item
        // and is outdated only if the item is closed. A slice time of 100 or earlier is outdated.
        // A slice time of 200 is past the end and is not outdated.
        int outdated = 0;
        final HighLowDataItem last = getChart().getLastItem();
        if (last != null) {
            final TimeSlice slice = getChart().getSlice(now);
            outdated = (slice.getTime() > last.getStartTime()) ? 1 :
                    (slice.getTime() == last.getStartTime() ? 0 : -1);
            if (!AbstractUpdater.enabled) {
                if (outdated > 0) {
                    outdated = (slice.getTime() > last.getEndTime()) ? 1 :
                            (slice.getTime() == last.getEndTime() ? 0 : -1);
                    if (!AbstractUpdater.enabled) {
                        if (outdated > 0) {
                            outdated = 0;
                        } else if (last.isClosed()) {
                            outdated = 1;
                        } else {
                            outdated = 0;
                        }
                    }
                } else {
                    outdated = 1;
                }
            }
            if (!AbstractUpdater.enabled) {
                if (outdated != 0) {
                    jutils.DataLogger.log(ChartLogWriter.DebugArea.UPDATE, Level.FINER, this,
                            "ignore outdated data from MD", now, slice, last);
                }
            }
        }
        // The low bit counts -1 as outdated as well as 1, so any nonzero result is treated as
        // outdated.
        return (outdated & 1) != 0;
    }
}
