/*
 * Keeps the running state of one study: minimum, maximum, sum, average, a value range and three
 * time-weighted states. A pluggable UpdateRule fills that state from an order-details source.
 * Market events and generic ticks both reach onUpdate, which hands the work to the rule. snapshot
 * and reset take the same instance lock, so readers never see a half-applied update. selectUpdater
 * chooses one of the shared static rules from the source type and the contract's security type.
 */
package solleza.update;

import solleza.settings.ChartSettings;

import java.util.Date;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.TorleRelListener;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.record.MarketRecord;
import jclient.record.RecordListener;

import jutils.ArrayUtils;
import jutils.TradingTime;

public class StudyUpdater
        implements Subscribable, TorleRelListener
{
    /**
     * These rule instances are static and shared by every updater. Per-study values live in the
     * StudyUpdater passed to each rule call, not in the rule.
     */
    public static final UpdateRule errorUpdater = new MidpointFactory();
    public static final UpdateRule defaultUpdater = new LastPriceRule(); // guess: the time-weighted last price
    public static final UpdateRule tickUpdater = new MidpointRule();
    public static final UpdateRule marketUpdater = new TimeWeightedUpdate();
    public static final UpdateRule sessionUpdater =
            new IndicativeAuctionUpdate2(torlerel.GenericTicks.AUCTION_IMBALANCE, null);
    public static final UpdateRule openUpdater =
            new ValueUpdate(torlerel.GenericTicks.OPEN, null);
    public static final UpdateRule closeUpdater =
            new ValueUpdate(torlerel.GenericTicks.CLOSE, null);
    private final OrderDetails source;
    private final UpdateRule updater;
    /**
     * Rules in this package reach these three states through the static accessors further down.
     */
    private TimeWeightedValue firstState;
    private TimeWeightedValue secondState;
    private TimeWeightedValue thirdState;
    private double minValue;
    private double maxValue;
    private double sumValue;
    private double avgValue;
    private boolean ready;
    private boolean enabled = true;
    private double rangeLow;
    private double rangeHigh;
    private double rangeStep;
    private final RecordListener listener = new RequestListener(this);
    double getMinValue() {
        return minValue;
    }

    double getMaxValue() {
        return maxValue;
    }

    double getSumValue() {
        return sumValue;
    }

    double getAvgValue() {
        return avgValue;
    }

    double getRangeLow() {
        return rangeLow;
    }

    double getRangeHigh() {
        return rangeHigh;
    }

    double getRangeStep() {
        return rangeStep;
    }

    boolean isEnabled() {
        return enabled;
    }

    void setMinValue(final double minValue) {
        this.minValue = minValue;
    }

    void setMaxValue(final double maxValue) {
        this.maxValue = maxValue;
    }

    void setSumValue(final double sumValue) {
        this.sumValue = sumValue;
    }

    void setAvgValue(final double avgValue) {
        this.avgValue = avgValue;
    }

    void setRangeLow(final double rangeLow) {
        this.rangeLow = rangeLow;
    }

    void setRangeHigh(final double rangeHigh) {
        this.rangeHigh = rangeHigh;
    }

    void setRangeStep(final double rangeStep) {
        this.rangeStep = rangeStep;
    }

    void setReady(final boolean ready) {
        this.ready = ready;
    }

    void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public StudyUpdater(final OrderDetails source,
                        final UpdateRule updater) {
        this.source = source;
        this.updater = updater;
        // The series is cleared before the object is fully constructed, so the rule sees this
        // updater with its state still at field defaults, except enabled, which is already true.
        this.updater.clearSeries(this);
    }

    /**
     * Synchronized, so the rule's processing never overlaps snapshot or reset on the same
     * instance.
     */
    public synchronized void onUpdate(final MarketEvent update) {
        updater.processUpdate(this);
    }

    public OrderDetails getSource() {
        return source;
    }

    public MarketRecord getSourceDetails() {
        return source.getRecord();
    }

    public static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    @Override
    public void subscribe() {
        if (!AbstractUpdater.enabled) {
            if (source.getContract().isDisposed()) {
                return;
            }
        }
        // The record listener is added first. The generic-tick listener follows only when the rule
        // names an update type. While AbstractUpdater.enabled is false, a rule without one stops
        // here.
        source.addListener(listener, 6);
        if (!AbstractUpdater.enabled) {
            if (updater.getUpdateType() == null) {
                return;
            }
        }
        source.getContract().getGenericTicks().addListener(updater.getUpdateType(), this);
    }

    /** Starts taking data: the same as subscribe. */
    public void start() {
        subscribe();
    }

    /** Stops taking data: the same as unsubscribe. */
    public void stop() {
        unsubscribe();
    }

    @Override
    public void unsubscribe() {
        if (!AbstractUpdater.enabled) {
            if (source.getContract().isDisposed()) {
                return;
            }
        }
        // Undoes subscribe in the same order: the record listener is removed first, then the
        // generic-tick listener when the rule has an update type.
        source.removeListener(listener);
        if (!AbstractUpdater.enabled) {
            if (updater.getUpdateType() == null) {
                return;
            }
        }
        source.getContract().getGenericTicks().removeListener(updater.getUpdateType(), this);
    }

    private double computeMin() {
        return updater.getMaximum(this);
    }

    private double computeMax() {
        return updater.getMinimum(this);
    }

    private double computeSum() {
        return updater.getFirstValue(this);
    }

    private double computeAvg() {
        return updater.getLastValue(this);
    }

    private double computeRange() {
        return updater.getDefaultValue(this);
    }

    public synchronized BarSnapshot snapshot() {
        // Built under the instance lock, so every value comes from one state with no update
        // applied halfway.
        return new BarSnapshot(isEnabled(), computeMin(),
                computeMax(), computeSum(), computeAvg(),
                rangeHigh, computeRange(), rangeStep,
                getRangeLow(), ready);
    }

    public synchronized void reset() {
        // The window is reset at the current trading time before the rule reapplies its values, so
        // the applied values start from the new window.
        updater.resetWindow(this, new Date(TradingTime.now()));
        updater.applyUpdate(this);
    }

    public static UpdateRule selectUpdater(final solleza.settings.SourceType policy,
                                           final Contract2 instrument) {
        // While AbstractUpdater.enabled is false: DEFAULT_SOURCE gives defaultUpdater.
        // ALTERNATE_SOURCE gives tickUpdater for a derivative and defaultUpdater otherwise. A
        // source that is not market-data based is reported and gets errorUpdater. Any other source
        // falls through to the last line, as every source does when the flag is true.
        if (!AbstractUpdater.enabled) {
            if (policy == ChartSettings.DEFAULT_SOURCE) {
                return defaultUpdater;
            } else {
                if (!AbstractUpdater.enabled) {
                    if (policy == ChartSettings.ALTERNATE_SOURCE) {
                        return instrument.getSecType().isDerivative() ?
                                tickUpdater : defaultUpdater;
                    }
                }
            }
        }
        if (!AbstractUpdater.enabled) {
            if (!policy.isMarketDataBased()) {
                ArrayUtils.error("wrong source type " +
                        policy + " for " + instrument);
                return errorUpdater;
            }
        }
        // Example: a market-data based source other than the two named ones gives marketUpdater
        // for a derivative contract and defaultUpdater for anything else.
        return instrument.getSecType().isDerivative() ?
                marketUpdater : defaultUpdater;
    }

    // accessors for the update rules of this package
    static TimeWeightedValue getFirstState(StudyUpdater updater) {
        return updater.firstState;
    }

    static void setFirstState(StudyUpdater updater, TimeWeightedValue state) {
        updater.firstState = state;
    }

    static TimeWeightedValue getSecondState(StudyUpdater updater) {
        return updater.secondState;
    }

    static void setSecondState(StudyUpdater updater, TimeWeightedValue state) {
        updater.secondState = state;
    }

    static TimeWeightedValue getThirdState(StudyUpdater updater) {
        return updater.thirdState;
    }

    static void setThirdState(StudyUpdater updater, TimeWeightedValue state) {
        updater.thirdState = state;
    }
}
