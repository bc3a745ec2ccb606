package solleza.settings;

import solleza.data.TimeScale;

import jutils.ArrayUtils;

/**
 * A step of a time axis, made of a count of time units.
 */
public abstract class TimeStep {

    TimeStep() {
    }

    public abstract int getSize();

    public abstract String getName();
    
    public abstract boolean isFixed();

    public abstract String getLabel();
    
    /**
     * The number of units in this time span.
     *
     * @return 
     */
    public abstract int getCount();

    /**
     * @return the unit
     */
    public abstract TimeScale getUnit();

    public abstract TimePeriod toPeriod();

    @Override
    public abstract String toString();

    private boolean m_flag;

    /** The length of the bar of this step that holds the item. */
    public long getDuration(solleza.data.HighLowDataItem item) {
        long time = item.getTime();
        return ceilTo(time + 1) - floorTo(time);
    }

    /** Whether the step is flagged (marked by the user for the chart's primary graph). */
    public boolean hasFlag() {
        return m_flag;
    }

    public void setFlag(boolean flag) {
        m_flag = flag;
    }

    public boolean isValid() {
        return true;
    }

    public boolean isInvalid() {
        return !isValid();
    }

    /** @return the value a chooser keeps the step by: its name */
    public String getValue() {
        return getName();
    }

    /** @return the id the step is saved under: its name */
    public String getId() {
        return getName();
    }

    /** @return the length of the step in milliseconds */
    public Long getDuration() {
        return Long.valueOf(getMillis());
    }
    
    public int weightFor(boolean outer, boolean upperCase) {
        // An outer step weighs 0 unless it is shorter than the default preset. Every other step
        // gets 1750 when upper case, 500 otherwise.
        int result = outer ? (getMillis() < PeriodPresets.defaultFor(outer).getMillis() ? 1 : 0) : 1;
        if (result == 0) {
            return result;
        }
        result = upperCase ? 1750 : 500;
        return result;
    }
    
    public long getMillis() {
        return getCount() * getUnit().getMillis();
    }

    public long floorTo(final long start) {
        long result;
        if (!TimeScale.WEEK_MONTH_YEAR.contains(getUnit())) {
            // The time is floored against multiples of the step from zero. For example, with a
            // 900000 ms step, 1000000 becomes 900000. For negative times Java's % keeps the sign,
            // so the result moves toward zero.
            result = start - start % getMillis();
        }
        else if (getCount() == 1) {
            // A single week, month or year defers to the unit's own calendar floor.
            result = getUnit().floor(start);
        }
        else {
            ArrayUtils.warn("Not implemented for " + this);
            // Multiple week, month or year units return Long.MAX_VALUE after a warning.
            result = Long.MAX_VALUE;
        }
        return result;
    }
    
    /**
     * Rounds the time up to a step boundary; a time on a boundary is returned as is.
     * @param start
     * @return 
     */
    public long ceilTo(final long start) {
        long result;
        long floored = floorTo(start);
        if (floored == start) {
            result = floored;
        }
        else if (!hasFixedLength()) {
            // When hasFixedLength is false, the step's millisecond length is added. Otherwise
            // count units are added through the unit.
            result = floored + getMillis();
        }
        else {
            result = getUnit().add(getCount(), floored);
        }
        return result;
    }

    public final boolean fitsWithin(TimeStep min, TimeStep max) {
        // The minimum is inclusive and the maximum exclusive.
        if (min.getMillis() > getMillis()) {
            return false;
        }
        else if (getMillis() < max.getMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Whether the step is shorter than a day.
     *
     * @return
     */
    public final boolean isShortStep() {
        // A step of exactly one day is neither short nor long.
        return getMillis() < 86400000L;
    }

    /**
     * Whether the step is longer than a day.
     *
     * @return
     */
    public final boolean isLongStep() {
        return getMillis() > 86400000L;
    }

    public final boolean hasFixedLength() {
        return getUnit().isIrregular();
    }

    public boolean isVariable() {
        return false;
    }
}
