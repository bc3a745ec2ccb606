/*
 * Defines a duration as a count of time units, with cached instances, text parsing and formatting,
 * ordering, and sentinel placeholder values. Factory calls go through createNormalized, which
 * first looks for a cached preset under the formatted text (for example "15 weeks"). On a miss it
 * rewrites whole seconds or minutes in a larger unit and asks CalendarPanel for the steps around a
 * temporary period to fix the start and end steps. It then registers the result with
 * PeriodPresets, so later calls with the same text get the same object. Deserialized instances
 * keep only m_text and are rebuilt through parse and create in readResolve.
 */
package solleza.settings;

import solleza.CalendarPanel;
import solleza.data.TimeScale;
import solleza.xml.Query;

import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;

import jxmlable.IReadResolvable;

/**
 * <p>A time period made of a count of time units, for example 15 weeks.</p>
 * <p>For the special significance of instances of {@link PlaceholderTimePeriod},
 * see {@link #isSpecial(solleza.settings.TimePeriod)}.</p>
 */
public class TimePeriod implements Comparable<TimePeriod>, IReadResolvable {

    /**
     * Finds the first run of digits that starts with 1-9, so a bare "0" yields no count and parse
     * returns null.
     */
    private static final Pattern NUMBER_PATTERN     = Pattern.compile("[1-9][0-9]*");
    /**
     * Matches a substring ending with "s". Saves the characters preceding the "s". 
     */
    private static final Pattern UNIT_SUFFIX_PATTERN = Pattern.compile("([^ ]+)s$");

    /**
     * The factory methods and the public constructor always pass -1 here; getIndex is its only
     * reader.
     */
    private transient int index;
    /**
     * The start time step.
     */
    private transient TimeStep startStep;
    /**
     * The end time step.
     */
    private transient TimeStep endStep;

    /**
     * The unit used when formatting offsets and when scaling to another unit.
     */
    private transient TimeScale startUnit;
    /**
     * The unit in which the period is counted.
     * {@link #getMillis()} returns <code>count * unit.getMillis()</code>.
     */
    private transient TimeScale unit;
    /**
     * The number of units in this period.
     */
    private transient int count;

    /**
     * Passes false for allowIyrregular, so the unit may be replaced by the unit of a longer first
     * step.
     */
    public static TimePeriod create(int period, TimeScale unit) {
        return createNormalized(period, unit, false);
    }

    /**
     * Returns the preset for the given count and unit, or creates and
     * registers a new period.
     *
     * @param allowIyrregular whether to keep the given unit even where the
     * first step is longer than one unit
     * @return the period
     */
    public static TimePeriod createNormalized(int period, TimeScale unit,
            boolean allowIyrregular) {

        // Checked before any arithmetic so the MAX placeholder is returned as is rather than being
        // built from a huge count.
        if (period == Integer.MAX_VALUE) {
            return MAX;
        }

        long duration = period * unit.getMillis();

        // A hit returns the cached instance, and everything below is skipped.
        TimePeriod result = PeriodPresets.findPreset(formatCount(period, unit));
        
        if (result == null) {

            // Whole hours and minutes are expressed in the larger unit
            if (unit == TimeScale.SECOND) {
                // Example: 7200 seconds gives 7200 % 3600 == 0, so this becomes create(2, HOUR);
                // 120 seconds gives 2 minutes; 90 seconds stays in seconds.
                if (period % 3600 == 0) {
                    period = period / 3600;
                    return create(period, TimeScale.HOUR);
                }
                else if (period % 60 == 0) {
                    period = period / 60;
                    return create(period, TimeScale.MINUTE);
                }
            }
            // Example: 180 minutes becomes 3 hours, while 90 minutes stays in minutes.
            if (unit == TimeScale.MINUTE) {
                if (period % 60 == 0) {
                    period = period / 60;
                    return create(period, TimeScale.HOUR);
                }
            }
            // The smaller unit becomes startUnit, which is used for offset text and by
            // scaleToUnit.
            TimeScale smallUnit = unit.getSmallUnit();

            TimeStep firstRound = PeriodBoundaries.START;
            TimeStep lastRound  = PeriodBoundaries.AFTER_END;

            // The throwaway period has placeholder boundaries and is used only to ask for the
            // steps around it.
            List<TimeStep> rounded = CalendarPanel.stepsAround(new TimePeriod(
                    -1, period, unit, smallUnit,
                    firstRound, lastRound), null, true);

            firstRound = rounded.isEmpty() ? PeriodBoundaries.START : rounded.get(0);
            lastRound  = rounded.isEmpty() ? PeriodBoundaries.END : rounded.get(rounded.size() - 1);

            TimeStep endRound = lastRound == PeriodBoundaries.END ? PeriodBoundaries.AFTER_END :
                    PeriodBoundaries.after(lastRound.getMillis() + 1);

            // Example: with a day unit and a first step of one week, chooseUnit returns the week
            // unit. The duration is rounded up to whole weeks, counted, narrowed to int, and
            // re-created through create.
            if (!allowIyrregular) {
                TimeScale newUnit = chooseUnit(unit, firstRound);
                if (newUnit != unit) {
                    return create((int) newUnit.unitsIn(newUnit.ceiling(duration)), newUnit);
                }
            }
            // When the last step is at least half the duration long, the end moves to the boundary
            // after the step before that half. Example: a 10-hour period halves to 5 hours. With
            // no such step, a warning is logged and endRound is kept.
            long spanToAdd = duration / 2;
            long halfway = lastRound.getMillis();
            if (halfway >= spanToAdd) {
                TimeStep halfStep = PeriodBoundaries.before(spanToAdd);
                if (halfStep == null) {
                    DataLogger.log(ChartLogWriter.DebugArea.CONFIG, Level.WARNING, "Time period too short", duration);
                }
                else {
                    endRound = PeriodBoundaries.after(halfStep.getMillis() + 1);
                }
            }

            result = new TimePeriod(-1, period, unit, smallUnit,
                    firstRound,
                    endRound);
            PeriodPresets.addPreset(result);
        }
        return result;
    }
    
    /**
     * Placeholders report 0 ms, so the distance from one of them equals the other period's length.
     */
    public long distanceTo(TimePeriod aPeriod) {
        return Math.abs(getMillis() - aPeriod.getMillis());
    }
    
    /** @return whether the period is the open-ended one ({@link #MAX}), which no step limit applies to */
    public static boolean isUnbounded(TimePeriod period) {
        return period == MAX;
    }

    /**
     * Null counts as special, which lets compareTo and format accept it without dereferencing.
     */
    public static boolean isSpecial(TimePeriod period) {
        return period == null || period == EMPTY || period == ENTER_CUSTOM ||
                period == OTHER || period == AUTOMATIC || period == MAX;
    }
    
    /**
     * The step's unit wins only when one step lasts strictly longer than one raw unit.
     */
    static TimeScale chooseUnit(TimeScale rawUnit, TimeStep firstStep) {
        return firstStep.getMillis() > rawUnit.getMillis() ?
            firstStep.getUnit() :
            rawUnit;
    }

    /**
     * Used only by PlaceholderTimePeriod; it leaves count at 0 and unit, steps and m_text null.
     */
    private TimePeriod() {
    }

    /**
     * The second argument becomes the count, and the unit serves as both counting and start unit.
     * Bounds span START to UNBOUNDED.
     */
    public TimePeriod(int aPeriodId, TimeScale aTimeUnit) {
        this(-1, aPeriodId, aTimeUnit, aTimeUnit,
                PeriodBoundaries.START, PeriodBoundaries.UNBOUNDED);
    }

    TimePeriod(int index, int count, TimeScale unit, TimeScale startUnit,
            TimeStep firstRound, TimeStep lastRound) {
        this.index = index;
        this.count = count;
        this.unit = unit;
        this.startUnit = startUnit;
        this.startStep = firstRound;
        this.endStep = lastRound;
        // Set last because toString reads count and unit; readResolve parses this text back.
        this.m_text = toString();
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return formatCount(count, unit);
    }

    /**
     * The short form applies only to ordinary periods. For example, count 1 uses the singular
     * short name, and other counts use the short plural.
     */
    public String format(boolean short_) {
        if (!short_) {
            return toString();
        }
        if (isSpecial(this)) {
            return toString();
        }
        String unitLabel = getCount() == 1 ? unit.getShortName(true) :
            unit.getShortPluralName(true);
        return getCount() + " " + unitLabel;
    }

    public TimeStep getStartStep() {
        return startStep;
    }

    public TimeStep getEndStep() {
        return endStep;
    }

    public TimeScale getStartUnit() {
        return startUnit;
    }

    public TimeScale getUnit() {
        return unit;
    }

    public int getCount() {
        return count;
    }

    /**
     * Parses text and converts it into a period.
     *
     * @param text
     * @return The parsed period, or null if the text names no single unit
     * with a positive count.
     */
    public static TimePeriod parse(String text) {
        // Null or empty text yields null before any matching.
        if (ArrayUtils.isEmpty(text)) {
            return null;
        }
        int value = 0;
        // Whitespace is stripped first, so "15 weeks" becomes "15weeks". The count is taken as 15,
        // leaving "weeks", and the trailing "s" is then dropped to "week". A number beyond int
        // range makes Integer.parseInt throw.
        String unitText = text.replaceAll("\\s+", "");
        Matcher matcher = NUMBER_PATTERN.matcher(unitText);
        if (matcher.find()) {
            value = Integer.parseInt(matcher.group());
            unitText = matcher.replaceFirst("");
        }
        matcher = UNIT_SUFFIX_PATTERN.matcher(unitText);
        if (matcher.find()) {
            unitText = matcher.replaceFirst("$1");
        }
        boolean found = false;
        TimeScale unit = null;
        for (TimeScale candidate : TimeScale.ALL_UNITS) {
            // Matching is by prefix of the plural or short plural name. An empty unit text is a
            // prefix of every name, so it fails the ambiguity check whenever more than one unit
            // exists.
            if (candidate.getPluralName().startsWith(unitText) ||
                    candidate.getShortPluralName(true).startsWith(unitText)) {

                // A prefix matching more than one unit is ambiguous
                if (found) {
                    unit = null;
                    break;
                }
                unit = candidate;
                found = true;
            }
        }
        // Going through create applies normalization and caching, so "120 seconds" yields the
        // cached "2 minutes" period.
        return ((value <= 0) || unit == null) ? null : create(value, unit);
    }

    /** @return the length of the period in milliseconds: the same as getMillis */
    public long getDurationMillis() {
        return getMillis();
    }

    public long getMillis() {
        return getCount() * getUnit().getMillis();
    }

    /**
     * Returns an approximate period length.
     * A day counts as 7 hours and a week as 35 hours; a month is
     * rounded to 4 weeks and a year to 52 weeks.
     *
     * @return
     */
    public long getNominalMillis() {
        // Units other than day, week, month and year keep their real length. Example: 2 months
        // gives 2 * 4 * 126000000 = 1,008,000,000 ms.
        long result = getMillis();
        if (getUnit() == TimeScale.DAY) {
            result = getCount() * 25200000L;
        }
        if (getUnit() == TimeScale.WEEK) {
            result = getCount() * 126000000L;
        }
        if (getUnit() == TimeScale.MONTH) {
            result = getCount() * 4 * 126000000L;
        }
        if (getUnit() == TimeScale.YEAR) {
            result = getCount() * 52 * 126000000L;
        }
        return result;
    }

    public void writeText(long startTime, Query query) {
        // Writes the period length plus startTime, formatted in the start unit.
        query.write(formatOffset(startTime));
    }

    public TimePeriod roundDownToPreset() {
        TimePeriod result = null;
        // Thresholds are checked in ascending order against preset lengths. Because placeholders
        // report 0 ms, they land in the first branch whenever FLOOR is longer than zero.
        if (getMillis() < PeriodPresets.FLOOR.getMillis()) {
            result = PeriodPresets.SMALLEST;
        }
        else if (getMillis() < PeriodPresets.SMALLEST.getMillis()) {
            result = PeriodPresets.SMALL;
        }
        else if (getMillis() <= PeriodPresets.SMALL.getMillis()) {
            result = PeriodPresets.MEDIUM;
        }
        else if (getMillis() <= PeriodPresets.LARGE.getMillis()) {
            result = PeriodPresets.LARGEST;
        }
        else {
            result = PeriodPresets.BEYOND;
        }
        return result;
    }

    public TimePeriod roundUpToPreset() {
        TimePeriod result = null;
        // Example: a length equal to MEDIUM maps to SMALLEST, and anything at or beyond CEILING
        // maps to LARGEST.
        if (getMillis() <= PeriodPresets.MEDIUM.getMillis()) {
            result = PeriodPresets.SMALLEST;
        }
        else if (getMillis() <= PeriodPresets.LARGEST.getMillis()) {
            result = PeriodPresets.MEDIUM;
        }
        else if (getMillis() < PeriodPresets.CEILING.getMillis()) {
            result = PeriodPresets.LARGE;
        }
        else {
            result = PeriodPresets.LARGEST;
        }
        return result;
    }

    public TimePeriod scaleToUnit(TimeScale aScale) {
        TimePeriod result = this;
        TimeScale start = getStartUnit();
        // Only applies when the start unit orders after aScale; otherwise this is returned
        // unchanged, as it is for start units other than the four handled below.
        if (start.compareTo(aScale) > 0) {
            // Stretches the duration by fixed ratios for the start unit
            long duration = getMillis();
            if (start == TimeScale.DAY) {
                result = start.getPeriod((long) Math.ceil(duration * 24 / 6.5));
            }
            else if (start == TimeScale.WEEK) {
                // Example: one day (86,400,000 ms) * 7 / 5.0 = 120,960,000 ms. This is then turned
                // into a period of the week unit.
                result = start.getPeriod((long) Math.ceil(duration * 7 / 5.0));
            }
            else if (start == TimeScale.MONTH) {
                // Month and year first add one smaller calendar unit before scaling by their
                // ratio.
                duration = duration + TimeScale.WEEK.getMillis();
                result = start.getPeriod((long) Math.ceil(duration * 31 / 20.0));
            }
            else if (start == TimeScale.YEAR) {
                duration = duration + TimeScale.MONTH.getMillis();
                result = start.getPeriod((long) Math.ceil(duration * 365 / 250.0));
            }
        }
        return result;
    }

    private String formatOffset(long offset) {
        // The offset is added to the period length before formatting.
        long datum = getMillis() + offset;
        return getStartUnit().formatPeriod(datum);
    }

    /**
     * Placeholder periods sort before all others and {@link #MAX} after all others.
     * @param otherPeriod
     * @return
     */
    @Override
    public int compareTo(TimePeriod otherPeriod) {
        // Order: placeholders other than MAX equal each other and sort first, and MAX sorts last.
        // The rest sort by length, with ties putting the larger unit first. Example: 1 hour sorts
        // before 60 minutes.
        boolean iMined = this == MAX;
        boolean otherMined = otherPeriod == MAX;
        boolean imSpecial = isSpecial(this) && ! iMined;
        boolean otherSpecial = isSpecial(otherPeriod) && ! otherMined;
        
        if (otherSpecial && imSpecial || iMined && otherMined) {
            return 0;
        }
        else if (otherSpecial || iMined) {
            return 1;
        }
        else if (imSpecial || otherMined) {
            return -1;
        }
        else if (otherPeriod.getMillis() != this.getMillis()) {
            return this.getMillis() < otherPeriod.getMillis() ? -1 : 1;
        }
        else if (otherPeriod.getUnit().getMillis() != getUnit().getMillis()) {
            return otherPeriod.getUnit().getMillis() < getUnit().getMillis() ? -1 : 1;
        }
        else {
            return 0;
        }
    }

    @Override
    public int hashCode() { 
        // Objects equal under compareTo share both length and unit length, hence the same count.
        // All placeholders have count 0.
        return getCount(); 
    } 

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj == null) {
            return false;
        }
        else if (!(obj instanceof TimePeriod)) {
            return false;
        }
        // Because of the unit tie-break, 1 hour does not equal 60 minutes.
        return compareTo((TimePeriod) obj) == 0;
    }
    

    private static String formatCount(int count, TimeScale unit) {
        // This text is both the preset key and m_text, so it must stay stable for lookups and
        // readResolve.
        String unitName = count == 1 ? unit.getName() : unit.getPluralLabel();
        return count + " " + unitName;
    }
    
    /**
     * Text form of the period, parsed back by {@link #readResolve()}.
     */
    @SuppressWarnings("UnusedDeclaration")
    private String m_text;

    @Override
    public TimePeriod readResolve() {
        // Transient fields are not serialized; parsing the text goes through create and returns
        // the cached preset when one exists.
        return parse(m_text);
    }
    
    public boolean isShorterThanDefault() {
        // The default depends on whether a session exists and asks for the default.
        boolean default1 = ClientApp.isLoggedIn() && ClientApp.getSession().isUseDefault();
        TimePeriod periodDefault = PeriodPresets.defaultFor(default1);
        return getMillis() < periodDefault.getMillis();
    }
    
    /**
     * These sentinels are compared by identity throughout, for example in isSpecial and compareTo.
     */
    public static final TimePeriod OTHER = new PlaceholderTimePeriod("Other");
    public static final TimePeriod ENTER_CUSTOM = new PlaceholderTimePeriod("Enter_custom");
    public static final TimePeriod EMPTY = new PlaceholderTimePeriod("");
    public static final TimePeriod AUTOMATIC = new PlaceholderTimePeriod("Automatic");
    public static final TimePeriod MAX = new PlaceholderTimePeriod("Max");

    /**
     * Placeholders report zero length, compare equal only to themselves, and show their translated
     * tag. An empty tag shows as an empty string.
     */
    static class PlaceholderTimePeriod extends TimePeriod {

        private final String m_tag;

        public PlaceholderTimePeriod(String tag) {
            super();
            m_tag = tag;
        }

        @Override
        public String toString() {
            return ArrayUtils.isNotEmpty(m_tag)? Language.translate(m_tag) : "";
        }

        @Override
        public boolean equals(Object obj) {
            return obj == this;
        }

        @Override
        public long getMillis() {
            return 0;
        }
    }
}
