/*
 * Keeps the fixed list of chart period presets, from one day to ten years, together with a store
 * of every registered period keyed by its text, so equal texts resolve to one instance. The
 * presets are built during class initialization: each takes its list position as the index it is
 * saved under and registers itself by text. LAST_SHORT is read from the finished list afterwards
 * and splits the short presets from the long ones. Lookups by index, by text and by the
 * long-period flag all read these two stores.
 */
package solleza.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import solleza.data.TimeScale;

/**
 * The time periods a chart offers, shortest first. Each listed preset has an index, under which a
 * chart saves it; every other period made is kept here by its text, so making the same period
 * again gives the same instance.
 */
public final class PeriodPresets {
    // Both stores are made before the presets below, which register themselves as they are made.
    private static final Map<String, TimePeriod> BY_TEXT = new ConcurrentHashMap<>();
    /**
     * Written only while the class initializes, through listed, and only read afterwards.
     */
    private static final List<TimePeriod> LISTED = new ArrayList<>();

    /**
     * Declaration order sets the saved indexes, FLOOR 0 through CEILING 7, so reordering or
     * inserting presets changes what saved charts load.
     */
    public static final TimePeriod FLOOR = listed(1, TimeScale.DAY);
    public static final TimePeriod SMALLEST = listed(2, TimeScale.DAY);
    public static final TimePeriod SMALL = listed(1, TimeScale.WEEK);
    public static final TimePeriod MEDIUM = listed(1, TimeScale.MONTH);
    public static final TimePeriod LARGE = listed(3, TimeScale.MONTH);
    public static final TimePeriod LARGEST = listed(1, TimeScale.YEAR);
    public static final TimePeriod BEYOND = listed(5, TimeScale.YEAR);
    public static final TimePeriod CEILING = listed(10, TimeScale.YEAR);

    /** The period a new chart opens with when the session asks for the default. */
    public static final TimePeriod DEFAULT_PRESET = LARGEST;

    /** The last preset offered unless long periods are allowed. */
    private static final int LAST_SHORT = LISTED.indexOf(LARGEST);

    private PeriodPresets() {
    }

    /** Makes the period with the steps a normal period of its length has, and lists it. */
    private static TimePeriod listed(int count, TimeScale unit) {
        // Normalizing sets the start unit and the steps; the preset differs from the normal period
        // only by its index.
        TimePeriod normal = TimePeriod.createNormalized(count, unit, false);
        // The index is the list size before the add, which is the preset's position in the list.
        TimePeriod preset = new TimePeriod(LISTED.size(), normal.getCount(), normal.getUnit(), normal.getStartUnit(),
                normal.getStartStep(), normal.getEndStep());
        LISTED.add(preset);
        addPreset(preset);
        return preset;
    }

    /** @return the period made before with this text, or null */
    public static TimePeriod findPreset(String text) {
        return BY_TEXT.get(text);
    }

    /** Keeps the period, so it is found by its text. */
    public static void addPreset(TimePeriod period) {
        // Keyed by toString, so a later period with the same text replaces the earlier one.
        BY_TEXT.put(period.toString(), period);
    }

    /** @return the listed preset saved under the index, or null for an unknown index */
    public static TimePeriod fromIndex(int index) {
        // Negative or too large indexes give null instead of throwing.
        return index >= 0 && index < LISTED.size() ? LISTED.get(index) : null;
    }

    /**
     * @param useDefault true when the session asks for the default period
     * @return the period a chart opens with: DEFAULT_PRESET, or one day
     */
    public static TimePeriod defaultFor(boolean useDefault) {
        return useDefault ? DEFAULT_PRESET : FLOOR;
    }

    /** @return the listed presets, shortest first; the long ones only when they are allowed */
    public static TimePeriod[] getPeriods(boolean allowLongPeriods) {
        // LAST_SHORT is 5, LARGEST's index, so false gives the six presets from one day to one
        // year and true gives all eight; toArray copies them into a new array on each call.
        List<TimePeriod> periods = allowLongPeriods ? LISTED : LISTED.subList(0, LAST_SHORT + 1);
        return periods.toArray(new TimePeriod[0]);
    }

    /** @return the longest preset offered */
    public static TimePeriod getMaxPeriodFor(boolean allowLongPeriods) {
        TimePeriod[] periods = getPeriods(allowLongPeriods);
        // The array is never empty, so the last element exists: LARGEST without long periods,
        // CEILING with them.
        return periods[periods.length - 1];
    }
}
