/*
 * Holds one price bar of a chart series (open, high, low, close and date) together with volume,
 * trade count, WAP, time average and timing, and folds incoming updates into it. Updates enter
 * through mergeUpdate. mergeUpdate picks an update type, sets the update period with
 * resetUpdatePeriod, merges prices in applyUpdateType, then adjusts the totals, blends the time
 * average with weightedAverage and counts the update with incrementUpdates, in that order. Three
 * companion items change what the getters report through getBaseItem: replacementItem, built from
 * BarReplacementData; chartItem, a clipped copy made by checkThreshold; and cloneItem, a working
 * copy used by applyUpdate.
 */
package solleza.data;

import solleza.xml.Bar;

import java.util.Date;
import java.util.logging.Level;

import cybezo.settings.AdjustableChartColor;

import belvalio.chart.BarReplacementData;

import jutils.ChartLogWriter;
import jutils.ArrayUtils;
import jutils.DataLogger;

import jxmlable.DontObfuscate;

import cybezo.data.series.ClippedItem;

import solleza.settings.ChartSettings;

public class HighLowDataItem implements Comparable<HighLowDataItem>, DontObfuscate, Cloneable, ClippedItem {

    /**
     * Shared sentinel built by the no-arg constructor, so it has no bar and null dates.
     * isEmptyInstance tests identity with it, not the m_empty flag.
     */
    public static final HighLowDataItem EMPTY = new HighLowDataItem();

    public static final HighLowDataItem[] EMPTY_ARRAY = new HighLowDataItem[0];

    /** Selects the alternate code paths of the data classes when not 0; 0 in normal runs. */
    public static int sessionMode = 0;

    /**
     * Codes 0, 1 and 2 also serve as update types, because applyUpdate passes getOrigin() to
     * mergeUpdate as the type. ORIGIN_REPLACEMENT (3) lies outside that range, so mergeUpdate
     * rejects it as a type.
     */
    public static final int ORIGIN_HMDS = 0;
    public static final int ORIGIN_MKT = 1;
    public static final int ORIGIN_5SEC = 2;
    public static final int ORIGIN_REPLACEMENT = 3;

    /**
     * Marks a bar without real data. Merges keep it true only while every merged update is empty
     * too, except updates from a special source, which leave it as it is.
     */
    private boolean m_empty;

    protected HighLowBar m_bar;

    /**
     * Double.MAX_VALUE means unset, and getTotalValue then derives the value as time average times
     * volume.
     */
    protected double m_totalValue;

    protected double m_volume;

    protected int m_count;

    /**
     * Settled volume: mergeUpdate sets m_volume to this baseline plus the latest update's sum. A
     * repeated partial update for the same period therefore replaces its share instead of adding
     * it twice. The baseline only moves when a time-ordered update commits.
     */
    protected double m_volumeTillLastTimePeriod;

    protected double m_wap;

    /**
     * WAP paired with m_volumeTillLastTimePeriod; market updates weight the two together with the
     * new sums to recompute m_wap.
     */
    protected double m_wapTillLastLastTimePeriod;

    private double m_timeAvg;

    protected boolean m_hasGaps;

    /**
     * Holds one of the ORIGIN_ codes. It sets the starting m_numberOfUpdates, picks the toString
     * label, and decides in applyUpdate whether the first update is merged into this item
     * directly.
     */
    protected int m_originOfTheData;

    /**
     * Passed on to the clipped copy that checkThreshold builds with cloneWithTime.
     */
    private long m_chartPeriod;

    /**
     * Inputs to weightedAverage. m_initTimePeriod is the span given with the last type 0 update,
     * m_updatePeriod the span of the latest update, and m_numberOfUpdates how many type 1 or 2
     * updates followed it. resetUpdatePeriod and incrementUpdates keep them in step.
     */
    private long m_numberOfUpdates;
    private long m_updatePeriod;
    private long m_initTimePeriod;

    private transient Date updateTime;
    private transient Date startTime;
    private transient Date endTime;

    private transient int sourceType;

    private transient boolean pendingReplacement;

    /**
     * Reference bar and percent last passed to checkThreshold; a thresholdPercent of
     * Integer.MAX_VALUE means no clipping.
     */
    private transient HighLowDataItem linkedItem;
    private transient boolean marked;

    private transient int thresholdPercent;

    /**
     * Built from replacement data. getBaseItem prefers it over chartItem and this, so every price
     * and volume getter then reports it.
     */
    private transient HighLowDataItem replacementItem;

    private transient BarReplacementData replacementData;

    /**
     * Clipped display copy made by checkThreshold; getBaseItem reads it only while no
     * replacementItem is set.
     */
    private transient HighLowDataItem chartItem;

    /**
     * Working copy that applyUpdate merges into before copying back. Once set it is never cleared
     * here, so later updates keep going through it.
     */
    private transient HighLowDataItem cloneItem;

    private transient int updateType;
    private transient boolean updated;
    private transient boolean copied;
    private transient boolean fresh;
    private transient boolean active;
    private transient boolean valid;
    private transient int rank;
    private transient int sequence;

    /**
     * Leaves the bar and all dates null, so only the getters that guard against a null bar can be
     * used. Double.MAX_VALUE and Integer.MAX_VALUE mark the totals as unset, sourceType -1 means
     * no source, and thresholdPercent Integer.MAX_VALUE means no threshold.
     */
    public HighLowDataItem() {
        m_totalValue = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_count = Integer.MAX_VALUE;
        m_volumeTillLastTimePeriod = 0;
        m_wap = Double.MAX_VALUE;
        m_wapTillLastLastTimePeriod = 0;
        m_timeAvg = Double.MAX_VALUE;
        m_hasGaps = false;
        m_numberOfUpdates = 0;
        sourceType = -1;
        thresholdPercent = Integer.MAX_VALUE;
        this.updated = true;
        this.active = true;
        this.valid = true;
        m_bar = null;
    }

    public boolean isEmpty() {
        return m_empty;
    }

    public boolean isEmptyInstance() {
        return this == EMPTY;
    }

    /**
     * Reads the flag stored in the replacement data; the first call creates an empty
     * BarReplacementData.
     */
    public boolean hasReplacementFlag() {
        return (getReplacementData().isReplaced());
    }

    public boolean hasChartItem() {
        return chartItem != null;
    }

    public HighLowDataItem(boolean empty, double o, double c, double h, double l, Date dt,
                           Date updateTime, Date endTime, boolean hasGaps, long chartPeriod,
                           long updatePeriod, int originOfTheData) {
        m_totalValue = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_count = Integer.MAX_VALUE;
        m_volumeTillLastTimePeriod = 0;
        m_wap = Double.MAX_VALUE;
        m_wapTillLastLastTimePeriod = 0;
        m_timeAvg = Double.MAX_VALUE;
        m_hasGaps = false;
        m_numberOfUpdates = 0;
        sourceType = -1;
        thresholdPercent = Integer.MAX_VALUE;
        this.updated = true;
        this.active = true;
        this.valid = true;
        this.m_empty = empty;
        this.m_bar = new HighLowBar(dt);
        this.m_bar.setOpen(o);
        this.m_bar.setClose(c);
        this.m_bar.setHigh(h);
        this.m_bar.setLow(l);
        this.updateTime = updateTime;
        this.endTime = endTime;
        this.m_hasGaps = hasGaps;
        this.m_originOfTheData = originOfTheData;
        this.m_chartPeriod = chartPeriod;
        this.m_updatePeriod = updatePeriod;
        if (m_originOfTheData == ORIGIN_MKT || m_originOfTheData == ORIGIN_5SEC) {
            m_numberOfUpdates = 1;
        }
    }

    public boolean isPendingReplacement() {
        return pendingReplacement;
    }

    /**
     * Reads this item's own bar, never the base item. A missing bar or date yields 0 instead of an
     * exception.
     */
    public long getBarTime() {
        if (m_bar == null) {
            return 0;
        } else if (m_bar.getDate() == null) {
            return 0;
        } else {
            return m_bar.getDate().getTime();
        }
    }

    /**
     * Requires updateTime to be set; the no-arg constructor leaves it null.
     */
    public long getUpdateTime() {
        return updateTime.getTime();
    }

    public long getEndTime() {
        return endTime.getTime();
    }

    public Date getEndDate() {
        return endTime;
    }

    public Date getStartDate() {
        return startTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean hasReplacementItem() {
        return (replacementItem != null);
    }

    /**
     * Needs both a replacementItem on this item and a replacement item in the data. The
     * getEffective* getters use this test, while getBaseItem checks only the field.
     */
    public boolean isReplaced() {
        if (!hasReplacementItem()) {
            return false;
        }
        return getReplacementData().hasReplacementItem();
    }

    public boolean isReplacementMarked() {
        return getReplacementData().isReplaced();
    }

    /**
     * Reads the base item's bar, so a replacement or clipped copy decides the direction when one
     * is present.
     */
    public boolean isBarRising() {
        return getBaseItem().m_bar.isRising();
    }

    public boolean isBarFalling() {
        return getBaseItem().m_bar.isFalling();
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isCopied() {
        return copied;
    }

    public boolean isFresh() {
        return fresh;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isValid() {
        return valid;
    }

    public int getRank() {
        return rank;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Time from the item's start to its latest update, for example a start of 60000 and an update
     * at 65000 give 5000. applyUpdate passes this value to mergeUpdate as the span that becomes
     * m_updatePeriod.
     */
    public long getUpdateSpan() {
        return (getUpdateTime() - getEffectiveTime());
    }

    /**
     * Integer.MAX_VALUE stands for "no rank" in both fields.
     */
    public void resetRank() {
        setRank(Integer.MAX_VALUE);
        setSequence(Integer.MAX_VALUE);
    }

    /**
     * Created lazily so callers never get null; getChartColor, setChartColor, reset and the
     * replacement flag methods rely on this.
     */
    public BarReplacementData getReplacementData() {
        if (replacementData == null) {
            replacementData = new BarReplacementData();
        }
        return replacementData;
    }

    public AdjustableChartColor getChartColor() {
        return getReplacementData().getChartColor();
    }

    /**
     * True once the latest update time has reached or passed the end time, for example update
     * 120000 against end 120000. mergeUpdate then ignores further updates, and a time-ordered
     * update commits its totals into the baselines. Both dates must be set.
     */
    public boolean isTimeOrdered() {
        long update = updateTime.getTime();
        long end = endTime.getTime();
        int cmp = update < end ? -1 : (update == end ? 0 : 1);
        return (cmp >= 0);
    }

    /**
     * Requires a bar; only the bar's date changes, not the start time.
     */
    public void setBarTime(long time) {
        m_bar.setDate(new Date(time));
    }

    public void setStartTime(long time) {
        this.startTime = new Date(time);
    }

    public void setEndTime(long time) {
        this.endTime = new Date(time);
    }

    public void setUpdateTime(long time) {
        this.updateTime = new Date(time);
    }

    public void setReplacementFlag(boolean m_replacementFlag) {
        getReplacementData().setReplaced(m_replacementFlag);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /** An item of a series' own data, whatever its source type, carries the DEFAULT code (only quote sides have others). */
    public void setSourceType(solleza.settings.SourceType sourceType) {
        setSourceType(solleza.settings.ChartSettings.DEFAULT.getCode());
    }

    public void setTimeAvg(double timeAvg) {
        this.m_timeAvg = timeAvg;
    }

    public void setPendingReplacement(boolean pendingReplacement) {
        this.pendingReplacement = pendingReplacement;
    }

    public void setCloneItem(HighLowDataItem cloneItem) {
        this.cloneItem = cloneItem;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setCopied(boolean copied) {
        this.copied = copied;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setEmpty(boolean empty) {
        this.m_empty = empty;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setReplacementItem(HighLowDataItem replacementItem) {
        this.replacementItem = replacementItem;
    }

    /**
     * Keeps the given object itself, not a copy. When it carries a replacement item, the
     * replacement bar is rebuilt from it and this item, and it takes over the getters.
     */
    public void setReplacementData(BarReplacementData replacementData) {
        this.replacementData = replacementData;
        if (!replacementData.hasReplacementItem())
            return;
        setChartItemFrom(new HighLowDataItem(replacementData, this));
    }

    /**
     * Without a bar it only logs and leaves the item unchanged.
     */
    public void setBarValues(double o, double c, double h, double l) {
        if (m_bar == null) {
            ArrayUtils.debug("can resetBarData");
            return;
        }
        this.m_bar.setOpen(o);
        this.m_bar.setClose(c);
        this.m_bar.setHigh(h);
        this.m_bar.setLow(l);
    }

    /**
     * For example, a close of 101.5 and todaysClose 101.0 set the close to 101.0 and return true.
     * Equal values, or a missing bar, return false.
     */
    public boolean calibrateUsingClose(double todaysClose) {
        if (m_bar == null) {
            return false;
        }
        int cmp = m_bar.getClose() > todaysClose ? 1 : (m_bar.getClose() == todaysClose ? 0 : -1);
        if (cmp != 0) {
            ArrayUtils.debug("---caliberateUsingTodaysClose " + todaysClose + " vs. " + this.m_bar.getClose());
            this.m_bar.setClose(todaysClose);
            return true;
        }
        return false;
    }

    /**
     * Drops the replacement item and clears the replacement data (creating it if absent), so the
     * getters fall back to chartItem or this.
     */
    public void reset() {
        setReplacementItem(null);
        getReplacementData().clear();
    }

    /**
     * Builds the replacement bar. It takes the original's date so it compares equal to it, and
     * both update time and end time are set to the original's end time, which makes isTimeOrdered
     * true so mergeUpdate leaves this item unchanged. The original must have a bar.
     */
    public HighLowDataItem(BarReplacementData replacementData, HighLowDataItem originalDataItem) {
        m_totalValue = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_count = Integer.MAX_VALUE;
        m_volumeTillLastTimePeriod = 0;
        m_wap = Double.MAX_VALUE;
        m_wapTillLastLastTimePeriod = 0;
        m_timeAvg = Double.MAX_VALUE;
        m_hasGaps = false;
        m_numberOfUpdates = 0;
        sourceType = -1;
        thresholdPercent = Integer.MAX_VALUE;
        this.updated = true;
        this.active = true;
        this.valid = true;

        m_empty = originalDataItem.m_empty;
        this.m_bar = new HighLowBar(originalDataItem.m_bar.getDate());
        this.m_bar.setOpen(replacementData.getOpen());
        this.m_bar.setClose(replacementData.getClose());
        this.m_bar.setHigh(replacementData.getHigh());
        this.m_bar.setLow(replacementData.getLow());
        this.updateTime = originalDataItem.endTime;
        this.endTime = originalDataItem.endTime;
        this.m_volume = replacementData.getVolume();
        this.m_count = 0;
        this.m_wap = replacementData.getWap();
        this.m_originOfTheData = ORIGIN_REPLACEMENT;
        this.m_chartPeriod = originalDataItem.m_chartPeriod;
        this.m_updatePeriod = originalDataItem.m_updatePeriod;
        m_numberOfUpdates = 1;
    }

    /**
     * Without a replacement item nothing changes, not even the stored data. Otherwise the values
     * are copied into this item's own data object and the replacement bar is rebuilt.
     */
    public void applyReplacementData(BarReplacementData replacementData) {
        if (!replacementData.hasReplacementItem())
            return;
        getReplacementData().copyFrom(replacementData);
        setChartItemFrom(new HighLowDataItem(replacementData, this));
    }

    public void setChartColor(AdjustableChartColor ar) {
        getReplacementData().setChartColor(ar);
    }

    /**
     * Stores into replacementItem, not chartItem, so the item takes precedence in getBaseItem and
     * can satisfy isReplaced.
     */
    public void setChartItemFrom(HighLowDataItem chartItem) {
        this.replacementItem = chartItem;
    }

    public HighLowDataItem(boolean empty, double o, double c, double h, double l, double volume,
                           int count, double wap, double totalValue, Date dt, Date updateTime,
                           Date endTime, boolean hasGaps, long chartPeriod,
                           long updatePeriod, int originOfTheData) {
        m_totalValue = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_count = Integer.MAX_VALUE;
        m_volumeTillLastTimePeriod = 0;
        m_wap = Double.MAX_VALUE;
        m_wapTillLastLastTimePeriod = 0;
        m_timeAvg = Double.MAX_VALUE;
        m_hasGaps = false;
        m_numberOfUpdates = 0;
        sourceType = -1;
        thresholdPercent = Integer.MAX_VALUE;
        this.updated = true;
        this.active = true;
        this.valid = true;
        this.m_empty = empty;
        m_bar = new HighLowBar(dt);
        this.m_bar.setOpen(o);
        this.m_bar.setClose(c);
        this.m_bar.setHigh(h);
        this.m_bar.setLow(l);
        this.updateTime = updateTime;
        this.endTime = endTime;
        // The total value is forced to 0 when ArrayUtils.isUnset reports the volume unset;
        // otherwise the given total is kept.
        m_totalValue = ArrayUtils.isUnset(volume) ? 0 : totalValue;
        m_volume = volume;
        m_count = count;
        // the origin field is not assigned yet at this point
        m_volumeTillLastTimePeriod = originOfTheData == ORIGIN_HMDS ? volume : 0;
        m_wap = wap;
        m_wapTillLastLastTimePeriod = originOfTheData == ORIGIN_HMDS ? wap : 0;
        this.m_hasGaps = hasGaps;
        this.m_originOfTheData = originOfTheData;
        this.m_chartPeriod = chartPeriod;
        this.m_updatePeriod = updatePeriod;
        // Market and 5 sec items already represent one update.
        if (m_originOfTheData == ORIGIN_MKT || m_originOfTheData == ORIGIN_5SEC) {
            m_numberOfUpdates = 1;
        }
    }

    /**
     * Builds an HMDS item from a stored bar. The update period is the bar's update time minus its
     * previous update time, for example 65000 − 60000 = 5000. The constructor then overwrites the
     * unset count, volume and WAP, with the baselines equal to them.
     */
    public HighLowDataItem(Bar bar, long chartPeriod) {
        this(bar.isEmpty(), bar.getOpen(), bar.getClose(), bar.getHigh(), bar.getLow(), bar.getTimeAvg(),
                new Date(bar.getTime()), new Date(bar.getUpdateTime()), new Date(bar.getEndTime()), bar.hasGaps(),
                chartPeriod, bar.getUpdateTime() - bar.getPreviousUpdateTime(), ORIGIN_HMDS, bar.getInitTimePeriod());
        m_count = bar.getCount();
        m_volume = m_volumeTillLastTimePeriod = bar.getVolume();
        m_wap = m_wapTillLastLastTimePeriod = bar.getWap();
        setStartTime(bar.getTime());
    }

    /**
     * Prices and time average are read through the getters, so they come from a replacement or
     * clipped copy when one is set. Count, volume, WAP and total value come from this item's own
     * fields. The baselines equal volume and WAP, so the clone starts settled. Its start time is
     * this item's effective time.
     */
    public HighLowDataItem cloneWithTime(long chartPeriod) {
        HighLowDataItem dataItem = new HighLowDataItem(isEmpty(), getOpen(), getClose(), getHigh(), getLow(),
                getTimeAvg(), new Date(getBarTime()), new Date(getUpdateTime()), new Date(getEndTime()),
                hasGaps(), chartPeriod, m_updatePeriod, getOrigin(), m_initTimePeriod);
        dataItem.m_count = m_count;
        dataItem.m_volume = m_volume;
        dataItem.m_volumeTillLastTimePeriod = m_volume;
        dataItem.m_wap = m_wap;
        dataItem.m_wapTillLastLastTimePeriod = m_wap;
        dataItem.m_totalValue = m_totalValue;
        dataItem.setStartTime(getEffectiveTime());
        return dataItem;
    }

    public HighLowDataItem(boolean empty, double o, double c, double h, double l, double timeAvg, Date dt, Date updateTime,
                           Date endTime, boolean hasGaps, long chartPeriod,
                           long updatePeriod, int originOfTheData, long initTimePeriod) {
        m_totalValue = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_count = Integer.MAX_VALUE;
        m_volumeTillLastTimePeriod = 0;
        m_wap = Double.MAX_VALUE;
        m_wapTillLastLastTimePeriod = 0;
        m_timeAvg = Double.MAX_VALUE;
        m_hasGaps = false;
        m_numberOfUpdates = 0;
        sourceType = -1;
        thresholdPercent = Integer.MAX_VALUE;
        this.updated = true;
        this.active = true;
        this.valid = true;

        this.m_empty = empty;
        this.m_bar = new HighLowBar(dt);
        this.m_bar.setOpen(o);
        this.m_bar.setClose(c);
        this.m_bar.setHigh(h);
        this.m_bar.setLow(l);
        this.updateTime = updateTime;
        this.endTime = endTime;
        this.m_timeAvg = timeAvg;
        this.m_initTimePeriod = initTimePeriod;
        this.m_hasGaps = hasGaps;
        this.m_originOfTheData = originOfTheData;
        this.m_chartPeriod = chartPeriod;
        this.m_updatePeriod = updatePeriod;
        if (m_originOfTheData == ORIGIN_MKT || m_originOfTheData == ORIGIN_5SEC) {
            m_numberOfUpdates = 1;
        }
    }

    /**
     * Single-value bar with a separate high: open, close and low all take value, and the item
     * starts inactive.
     */
    public HighLowDataItem(boolean empty, double value, double high, Date dt, Date updateTime, Date endTime,
                           boolean hasGaps, long chartPeriod, long updatePeriod, int originOfTheData) {
        m_totalValue = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_count = Integer.MAX_VALUE;
        m_volumeTillLastTimePeriod = 0;
        m_wap = Double.MAX_VALUE;
        m_wapTillLastLastTimePeriod = 0;
        m_timeAvg = Double.MAX_VALUE;
        m_hasGaps = false;
        m_numberOfUpdates = 0;
        sourceType = -1;
        thresholdPercent = Integer.MAX_VALUE;
        this.updated = true;
        this.active = true;
        this.valid = true;

        this.m_empty = empty;
        this.m_bar = new HighLowBar(dt);
        this.m_bar.setOpen(value);
        this.m_bar.setClose(value);
        this.m_bar.setHigh(high);
        this.m_bar.setLow(value);
        this.updateTime = updateTime;
        this.endTime = endTime;
        this.m_hasGaps = hasGaps;
        this.m_originOfTheData = originOfTheData;
        this.m_chartPeriod = chartPeriod;
        this.m_updatePeriod = updatePeriod;
        setActive(false);
        if (m_originOfTheData == ORIGIN_MKT || m_originOfTheData == ORIGIN_5SEC) {
            m_numberOfUpdates = 1;
        }
    }

    /**
     * Single-value bar with a separate low: open, close and high all take value, and the item
     * starts invalid.
     */
    public HighLowDataItem(boolean empty, double value, double low, Date dt, Date updateTime, Date endTime,
                           boolean hasGaps, long chartPeriod, long updatePeriod, int originOfTheData, int lowhigh) {
        m_totalValue = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_count = Integer.MAX_VALUE;
        m_volumeTillLastTimePeriod = 0;
        m_wap = Double.MAX_VALUE;
        m_wapTillLastLastTimePeriod = 0;
        m_timeAvg = Double.MAX_VALUE;
        m_hasGaps = false;
        m_numberOfUpdates = 0;
        sourceType = -1;
        thresholdPercent = Integer.MAX_VALUE;
        this.updated = true;
        this.active = true;
        this.valid = true;
        this.m_empty = empty;
        this.m_bar = new HighLowBar(dt);
        this.m_bar.setOpen(value);
        this.m_bar.setClose(value);
        this.m_bar.setHigh(value);
        this.m_bar.setLow(low);
        this.updateTime = updateTime;
        this.endTime = endTime;
        this.m_hasGaps = hasGaps;
        this.m_originOfTheData = originOfTheData;
        this.m_chartPeriod = chartPeriod;
        this.m_updatePeriod = updatePeriod;
        setValid(false);
        if (m_originOfTheData == ORIGIN_MKT || m_originOfTheData == ORIGIN_5SEC) {
            m_numberOfUpdates = 1;
        }
    }

    /**
     * Orders items by bar date; both items need a bar with a date.
     */
    @Override
    public int compareTo(HighLowDataItem o) {
        return m_bar.getDate().compareTo(o.m_bar.getDate());
    }

    /**
     * Compares only the bar dates, through ArrayUtils.equal. The cast throws ClassCastException
     * for an argument of another type.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null) {
            equal = ArrayUtils.equal(m_bar.getDate(), ((HighLowDataItem) obj).m_bar.getDate());
        }
        return equal;
    }

    /**
     * Object.clone copies every field, transient ones included, so dates, replacement data and
     * linked items stay shared. Only the bar gets its own clone, so bar edits on the copy do not
     * reach this item. On failure it logs and returns null.
     */
    public HighLowDataItem copy() {
        HighLowDataItem ret = null;
        try {
            ret = (HighLowDataItem) this.clone();
            if (m_bar != null) {
                ret.m_bar = (HighLowBar) m_bar.clone();
            }
        } catch (Exception e) {
            DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.INFO, this, "Error when copying");
            ret = null;
        }

        return ret;
    }

    private void applyUpdate(HighLowDataItem updateItem) {
        if (cloneItem == null) {
            // The first update seeds the working copy from the update itself, bounded by this
            // item's start and end times.
            cloneItem = updateItem.copy();
            cloneItem.startTime = this.startTime;
            cloneItem.endTime = this.endTime;
            // An HMDS item merges the first update into itself, using the update's origin as the
            // type. It then snapshots the result into cloneItem, marked 5SEC, and returns without
            // copying back.
            if (m_originOfTheData == ORIGIN_HMDS) {
                mergeUpdate(updateItem, updateItem.getVolume(), updateItem.getCount(), updateItem.getWap(),
                        updateItem.getTotalValue(), updateItem.getTimeAvg(), updateItem.getUpdateSpan(),
                        updateItem.hasGaps(), updateItem.getOrigin(), false);
                cloneItem.copyFrom(this);
                cloneItem.m_originOfTheData = ORIGIN_5SEC;
                return;
            }
        } else {
            // Later updates merge into the working copy, which is then copied over this item.
            cloneItem.mergeUpdate(updateItem, updateItem.getVolume(), updateItem.getCount(), updateItem.getWap(),
                    updateItem.getTotalValue(), updateItem.getTimeAvg(), updateItem.getUpdateSpan(),
                    updateItem.hasGaps(), updateItem.getOrigin(), false);
        }
        // For a first update on a non-HMDS item, this copies the update's values straight over
        // this item.
        this.copyFrom(cloneItem);
    }

    /**
     * Copies prices, volume statistics, update counters, origin, update type and update time,
     * sharing the Date object. Bar date, start and end times and gaps stay as they are. Both items
     * need a bar.
     */
    private void copyFrom(HighLowDataItem item) {
        m_bar.setOpen(item.m_bar.getOpen());
        m_bar.setClose(item.m_bar.getClose());
        m_bar.setHigh(item.m_bar.getHigh());
        m_bar.setLow(item.m_bar.getLow());
        this.m_volume = item.m_volume;
        this.m_count = item.m_count;
        this.m_wap = item.m_wap;
        this.m_volumeTillLastTimePeriod = item.m_volumeTillLastTimePeriod;
        this.m_wapTillLastLastTimePeriod = item.m_wapTillLastLastTimePeriod;
        this.m_totalValue = item.m_totalValue;
        this.m_timeAvg = item.m_timeAvg;
        this.m_numberOfUpdates = item.m_numberOfUpdates;
        this.m_originOfTheData = item.m_originOfTheData;
        this.updateType = item.updateType;
        this.updateTime = item.updateTime;
        this.updated = item.updated;
        // An update from a special source leaves the empty flag as it is.
        if (!ChartSettings.isSpecialSource(item.getSourceType())) {
            setEmpty(item.m_empty);
        }
        // Once updated, the flag stays set. A 5SEC source marks this item updated even when the
        // source itself was not.
        if (updated) {
            return;
        }
        if (item.m_originOfTheData != ORIGIN_5SEC) {
            return;
        }
        this.updated = true;
    }

    public void applyUpdateType(HighLowDataItem ditem, int utype) {
        // set when the bar has to take over open, high and low of the update
        boolean looperFlag = false;

        // Type 0 is a full snapshot and sets the open, types 1 (market) and 2 (5 sec) set the
        // close. A market update not yet marked updated only records its type and time.
        if (utype == 1) {
            if (!ditem.updated) {
                this.updateType = utype;
                updateTime = ditem.updateTime;
                return;
            }
            // The first real market update on a bar that was not yet updated takes over open, high
            // and low instead of widening the range.
            looperFlag = !this.updated;
            this.updated = true;
        }
        // An empty bar that receives a non-empty type 2 update from the DEFAULT source likewise
        // takes over open, high and low.
        if (this.m_empty && !ditem.m_empty && utype == 2) {
            if (ditem.sourceType == ChartSettings.DEFAULT.getCode()) {
                looperFlag = true;
            }
        }
        if (utype == 0) {
            m_bar.setOpen(ditem.getOpen());
        }
        if (utype == 1) {
            m_bar.setClose(ditem.getClose());
        } else if (utype == 2) {
            m_bar.setClose(ditem.getClose());
        }
        this.updateType = utype;

        if (looperFlag) {
            m_bar.setOpen(ditem.getOpen());
            m_bar.setHigh(ditem.getHigh());
            m_bar.setLow(ditem.getLow());
        } else if (isEmpty() && ditem.isEmpty()) {
            m_bar.setHigh(ditem.getHigh());
            m_bar.setLow(ditem.getLow());
        } else {
            m_bar.setHigh((m_bar.getHigh() < ditem.getHigh()) ? ditem.getHigh() : m_bar.getHigh());
            m_bar.setLow((m_bar.getLow() > ditem.getLow()) ? ditem.getLow() : m_bar.getLow());
        }

        m_hasGaps |= ditem.hasGaps();
        updateTime = ditem.updateTime;
        if (ChartSettings.isSpecialSource(ditem.sourceType)) {
            return;
        }
        boolean tmp_empty = m_empty && ditem.m_empty;
        setEmpty(tmp_empty);
    }

    public void mergeUpdate(final HighLowDataItem ditem_update, double sum_volume,
                            int sum_counter, double sum_wap, double sum_value,
                            double sum_avg, long span, boolean hasGaps, int updt_type,
                            boolean update_sending_thread_interrupted) {
        // Only types 0, 1 and 2 are accepted; any other value is logged and the update is dropped.
        if (updt_type != 0 && updt_type != 2 && updt_type != 1) {
            ArrayUtils.error("wrong update type " + updt_type);
            return;
        }

        // an HMDS update that starts after this item is handled like a 5 sec update
        int utype = updt_type;
        // For example, an update starting at 60000 on an item starting at 0 becomes type 2, so its
        // volume is added instead of replacing the totals.
        if (updt_type == 0 && ditem_update.getEffectiveTime() > getEffectiveTime()) {
            utype = 2;
        }

        // This path goes through applyUpdate and skips the time-order check below.
        if (update_sending_thread_interrupted && utype == 2) {
            this.applyUpdate(ditem_update);
            return;
        }

        // A bar whose update time has reached its end time ignores the update entirely, counters
        // included.
        if (isTimeOrdered()) {
            return;
        }
        // The period has to be set first so weightedAverage weights by this update's span; a type
        // 0 update also resets the initial period and the update count.
        resetUpdatePeriod(span, utype);
        applyUpdateType(ditem_update, utype);
        // Snapshot: totals are replaced, and the baselines are reset to them.
        if (utype == 0) {
            this.m_volumeTillLastTimePeriod = sum_volume;
            this.m_volume = sum_volume;
            this.m_wapTillLastLastTimePeriod = sum_wap;
            this.m_wap = sum_wap;
            this.m_totalValue = sum_value;
            this.m_count = sum_counter;
        } else if (sum_volume != 0 && sum_volume != Double.MAX_VALUE) {
            double previousVolume = this.m_volume == Double.MAX_VALUE ? 0 : this.m_volume;
            // For example, a baseline of 10 at WAP 100 plus an update of 5 at 110 gives volume 15
            // and, for type 1, WAP (1000 + 550) / 15 ≈ 103.33.
            m_volume = m_volumeTillLastTimePeriod + sum_volume;
            if (sum_wap != Double.MAX_VALUE) {
                // Type 1 recomputes the WAP from the settled baseline, so a repeated market update
                // replaces its share. Type 2 weights the current WAP by the volume held before
                // this merge.
                if (utype != 2) {
                    this.m_wap = (m_wapTillLastLastTimePeriod * m_volumeTillLastTimePeriod
                            + sum_wap * sum_volume) / m_volume;
                } else {
                    double previousWap = this.m_wap == Double.MAX_VALUE ? 0 : this.m_wap;
                    this.m_wap = (previousWap * previousVolume + sum_wap * sum_volume) / m_volume;
                }
            }
            // Only a closed update commits: its value and count are added, and the baselines move
            // up to the new volume and WAP.
            if (ditem_update.isTimeOrdered()) {
                this.m_totalValue += sum_value;
                this.m_volumeTillLastTimePeriod = m_volume;
                this.m_wapTillLastLastTimePeriod = this.m_wap;
                m_count += sum_counter;
            }
        }
        // Blended before incrementUpdates, so the weighting uses the count of updates before this
        // one.
        this.m_timeAvg = weightedAverage(this.m_timeAvg, sum_avg);
        if (!ChartSettings.isSpecialSource(ditem_update.sourceType)) {
            setEmpty(m_empty &= ditem_update.m_empty);
        }
        incrementUpdates(utype);
    }

    /**
     * Weights the old average by the time already covered and the new one by the latest update
     * span. For example, an initial period of 60, 2 updates of 5 and averages of 10 and 16 give
     * period 70, total 75, and (700 + 80) / 75 = 10.4. An unset new average yields
     * Double.MAX_VALUE.
     */
    protected double weightedAverage(double oldAvg, double newAvg) {
        double ret = Double.MAX_VALUE;
        if (newAvg != Double.MAX_VALUE) {
            if (m_timeAvg == Double.MAX_VALUE) {
                ret = newAvg;
            } else if (m_updatePeriod != 0 && m_updatePeriod != Long.MAX_VALUE) {
                double period = m_initTimePeriod + (m_numberOfUpdates * m_updatePeriod);
                double totalPeriod = period + m_updatePeriod;
                if (totalPeriod != 0) {
                    ret = (period * oldAvg + m_updatePeriod * newAvg) / totalPeriod;
                } else {
                    ret = newAvg;
                }
            }
        }
        return ret;
    }

    /**
     * Only a type 0 snapshot restarts the time base: its span becomes the initial period and the
     * update count returns to 0.
     */
    protected void resetUpdatePeriod(long period, int update_type) {
        this.m_updatePeriod = period;
        if (update_type != 0)
            return;
        m_initTimePeriod = period;
        m_numberOfUpdates = 0;
    }

    /**
     * Types 1 and 2 each count once; type 0 adds nothing, keeping the 0 set by resetUpdatePeriod.
     */
    protected void incrementUpdates(int update_type) {
        if (update_type == 2) {
            m_numberOfUpdates++;
            return;
        }
        if (update_type != 1)
            return;
        m_numberOfUpdates++;
    }

    public ItemView createView() {
        return new ItemViewImpl(this);
    }

    public void refreshBar() {
        m_bar.refresh();
    }

    /** The time the item's label shows: the bar's start. */
    public long getLabelTime() {
        return getBarTime();
    }

    /** @return the time of the bar, as getBarTime */
    public long getTime() {
        return getBarTime();
    }

    /** @return when the item starts: its start time, or the bar time when none is set */
    public long getStartTime() {
        return getEffectiveTime();
    }

    /** @return true once the bar is complete: its last update has reached its end time */
    public boolean isClosed() {
        return isTimeOrdered();
    }

    /** Marks the item as no longer valid: isValid() turns false. */
    public void invalidate() {
        setValid(false);
    }

    /** @return true while the bar is drawn limited to the allowed deviation (a clipped spike) */
    public boolean isFlagged() {
        HighLowBar bar = getBaseItem().m_bar;
        return bar != null && bar.isFlagged();
    }

    /** @return true while the user has marked the bar */
    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /** @return true when the bar is linked to a reference bar */
    public boolean hasLinkedItem() {
        return linkedItem != null;
    }

    /** Links the bar to a reference bar; null drops the link. */
    public void setLinkedItem(HighLowDataItem item) {
        linkedItem = item;
    }

    /** @return true when the link comes from a clipping threshold in force (checkThreshold), so it stays */
    public boolean isLinkLocked() {
        return linkedItem != null && thresholdPercent != Integer.MAX_VALUE;
    }

    /** @return true when the user gave the bar a color of its own */
    public boolean hasCustomColor() {
        return replacementData != null && replacementData.getChartColor() != null;
    }

    /** @return true while the bar is drawn clipped: limited to the allowed deviation (isFlagged) */
    @Override
    public boolean isClipped() {
        return isFlagged();
    }

    /** @return true while the bar is drawn with its high limited */
    public boolean isHighFlagged() {
        HighLowBar bar = getBaseItem().m_bar;
        return bar != null && bar.isHighFlagged();
    }

    /** @return true while the bar is drawn with its low limited */
    public boolean isLowFlagged() {
        HighLowBar bar = getBaseItem().m_bar;
        return bar != null && bar.isLowFlagged();
    }

    /**
     * Precedence: the replacement item first, then the clipped chart item, then this item; the
     * price, volume and flag getters all read through here.
     */
    public HighLowDataItem getBaseItem() {
        if (this.replacementItem != null)
            return this.replacementItem;
        if (hasChartItem())
            return chartItem;
        return this;
    }

    /**
     * Requires a bar with a date and an update time. Optional values are appended only when
     * ArrayUtils reports them valid.
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();

        if (m_originOfTheData == ORIGIN_MKT) {
            buffer.append("Mkt ");
        } else if (m_originOfTheData == ORIGIN_5SEC) {
            buffer.append("5Sec ");
        } else if (m_originOfTheData == ORIGIN_HMDS) {
            buffer.append("Hmds ");
        }
        buffer.append(getEffectiveTime() + "-" + getEndTime());
        buffer.append(" o: " + ArrayUtils.format(getOpen()));
        buffer.append(" h: " + ArrayUtils.format(getHigh()));
        buffer.append(" l: " + ArrayUtils.format(getLow()));
        buffer.append(" c: " + ArrayUtils.format(getClose()));
        double volume = getVolume();
        if (ArrayUtils.isValid(volume)) {
            buffer.append(" vol: " + volume);
        }
        int count = getCount();
        if (ArrayUtils.isValidCount(count)) {
            buffer.append(" cnt: " + count);
        }
        double totalValue = getTotalValue();
        if (ArrayUtils.isValid(totalValue)) {
            buffer.append(" ttlV: " + totalValue);
        }
        double wap = getWap();
        if (ArrayUtils.isValid(wap)) {
            buffer.append(" wap: " + wap);
        }
        double timeAvg = getTimeAvg();
        if (ArrayUtils.isValid(timeAvg)) {
            buffer.append(" avg: " + timeAvg);
        }
        buffer.append(" dt: " + m_bar.getDate().getTime());
        buffer.append(" ut: " + updateTime.getTime());
        if (updated) {
            buffer.append(" +mup");
        }
        if (m_empty) {
            buffer.append(" +empty");
        }

        buffer.append(" @").append(Integer.toHexString(this.hashCode()));
        return buffer.toString();
    }

    public void checkThreshold(HighLowDataItem dataItem, int percent) {
        if (dataItem == null)
            return;
        // The same reference and percent keep the existing chart item instead of rebuilding it.
        if (linkedItem == dataItem && thresholdPercent == percent)
            return;
        linkedItem = dataItem;
        thresholdPercent = percent;
        // Cleared before any test, so a bar within limits ends without a clipped copy.
        chartItem = null;
        // Integer.MAX_VALUE keeps the link but applies no clipping, and isLinkLocked then reports
        // false.
        if (percent == Integer.MAX_VALUE)
            return;

        double diffHigh = m_bar.getHigh() - dataItem.getHigh();
        double diffLow = m_bar.getLow() - dataItem.getLow();
        boolean is_high_over = diffHigh > 0;
        boolean is_low_under = diffLow < 0;
        if (!is_high_over && !is_low_under)
            return;

        double diffPctHigh = 0.0;
        // A reference high of 0 leaves the percentage at 0, so that side is never clipped.
        if (is_high_over && dataItem.getHigh() != 0) {
            diffPctHigh = diffHigh / dataItem.getHigh() * 100.0;
        }

        double diffPctLow = 0.0;
        if (is_low_under && dataItem.getLow() != 0) {
            diffPctLow = diffLow / dataItem.getLow() * 100.0;
        }
        // For example, a high of 110 against a reference of 100 is 10% over, which exceeds a
        // percent of 5.
        boolean high_adjustment_flag = Math.abs(diffPctHigh) > percent;
        boolean low_adjustment_flag = Math.abs(diffPctLow) > percent;
        if (!high_adjustment_flag && !low_adjustment_flag)
            return;

        // the chart item shows the bar limited to the allowed deviation
        chartItem = cloneWithTime(m_chartPeriod);
        // Replaces the bar cloneWithTime built from the getters with a clone of this item's own
        // bar, so the limits apply to its own prices.
        chartItem.m_bar = (HighLowBar) m_bar.clone();

        if (high_adjustment_flag) {
            // The limit is the reference high plus percent, for example 100 × 1.05 = 105, but
            // never below this bar's low.
            double d = dataItem.getHigh() * (1 + (percent / 100.0));
            if (d < m_bar.getLow()) {
                d = m_bar.getLow();
            }
            chartItem.m_bar.setDisplayHigh(d);
        }
        if (!low_adjustment_flag)
            return;
        // The limit is the reference low minus percent, for example 100 × 0.95 = 95, but never
        // above this bar's high.
        double d = dataItem.getLow() * (1 - (percent / 100.0));
        if (d > m_bar.getHigh()) {
            d = m_bar.getHigh();
        }
        chartItem.m_bar.setDisplayLow(d);
    }

    /**
     * Falls back to the bar time when no start time has been set, for example by the constructors
     * that take a date without one.
     */
    public long getEffectiveTime() {
        if (startTime != null)
            return startTime.getTime();
        return getBarTime();
    }

    /**
     * Reads the base item's bar and returns Double.MAX_VALUE when it has none.
     */
    public double getOpen() {
        HighLowBar hl = getBaseItem().m_bar;
        if (hl == null) {
            return Double.MAX_VALUE;
        }
        hl = getBaseItem().m_bar;
        return hl.getOpen();
    }

    public double getClose() {
        HighLowBar hl = getBaseItem().m_bar;
        if (hl == null)
            return Double.MAX_VALUE;
        hl = getBaseItem().m_bar;
        return hl.getClose();
    }

    public double getHigh() {
        HighLowBar hl = getBaseItem().m_bar;
        if (hl == null)
            return Double.MAX_VALUE;
        hl = getBaseItem().m_bar;
        return hl.getHigh();
    }

    public double getLow() {
        HighLowBar hl = getBaseItem().m_bar;
        if (hl == null)
            return Double.MAX_VALUE;
        hl = getBaseItem().m_bar;
        return hl.getLow();
    }

    public double getVolume() {
        return getBaseItem().m_volume;
    }

    public int getCount() {
        return getBaseItem().m_count;
    }

    public double getWap() {
        return getBaseItem().m_wap;
    }

    public double getTimeAvg() {
        return getBaseItem().m_timeAvg;
    }

    /**
     * When the total value is unset, it is derived, for example a time average of 20.5 and a
     * volume of 1000 give 20500.
     */
    public double getTotalValue() {
        if (getBaseItem().m_totalValue == Double.MAX_VALUE) {
            return (getBaseItem().m_timeAvg * getBaseItem().m_volume);
        }
        return getBaseItem().m_totalValue;
    }

    /**
     * Reads this item's own bar; without one it returns a new Date, which holds the current time.
     */
    public Date getBarDate() {
        if (m_bar == null) {
            return new Date();
        }
        return m_bar.getDate();
    }

    public boolean hasGaps() {
        return m_hasGaps;
    }

    public int getOrigin() {
        return m_originOfTheData;
    }

    public boolean isBarFlagged() {
        return m_bar.isFlagged();
    }

    /**
     * The getEffective* getters use the replacement item only when isReplaced holds and ignore
     * chartItem, so they report unclipped values.
     */
    public double getEffectiveOpen() {
        if (isReplaced()) {
            return replacementItem.m_bar.getOpen();
        }
        return m_bar.getOpen();
    }

    public double getEffectiveClose() {
        if (isReplaced()) {
            return replacementItem.m_bar.getClose();
        }
        return m_bar.getClose();
    }

    public double getEffectiveHigh() {
        if (isReplaced()) {
            return replacementItem.m_bar.getHigh();
        }
        return m_bar.getHigh();
    }

    public double getEffectiveLow() {
        if (isReplaced()) {
            return replacementItem.m_bar.getLow();
        }
        return m_bar.getLow();
    }

    public double getEffectiveVolume() {
        if (isReplaced()) {
            return replacementItem.m_volume;
        }
        return m_volume;
    }

    public int getEffectiveCount() {
        if (isReplaced()) {
            return replacementItem.m_count;
        }
        return m_count;
    }

    public double getEffectiveWap() {
        if (isReplaced()) {
            return replacementItem.m_wap;
        }
        return m_wap;
    }

    public double getEffectiveTimeAvg() {
        if (isReplaced()) {
            return replacementItem.m_timeAvg;
        }
        return m_timeAvg;
    }

    /**
     * Time average times volume, for example 20.5 × 1000 = 20500, taken from the replacement item
     * when isReplaced holds.
     */
    public double getEffectiveTurnover() {
        return getEffectiveTimeAvg() * getEffectiveVolume();
    }
}
