/*
 * Defines the time units from second to year as shared constants. Each has a nominal length in
 * milliseconds, a calendar field with a step, display names and an XML label. Fixed-length units
 * work by dividing and multiplying that length; month, quarter and year add through a TradingTime
 * calendar. Week and month floor through their subclasses. Units that cannot be queried map to a
 * smaller queryable unit, which getPeriod and unitFor use to express durations. Static helpers
 * find units by name or label suffix and parse duration strings.
 */
package solleza.data;

import solleza.settings.TimePeriod;
import solleza.xml.XmlLabel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.ArrayUtils;
import jutils.TradingTime;

public class TimeScale
        implements Comparable<TimeScale> {

  public static final TimeScale SECOND = new TimeScale("second", "sec", XmlLabel.SECOND, 1000L,
          13);
  public static final TimeScale MINUTE = new TimeScale("minute", "min", XmlLabel.MINUTE, 60000L, 12);
  public static final TimeScale HOUR = new TimeScale("hour", "hr", XmlLabel.HOUR, 3600000L, 10);
  public static final TimeScale DAY = new TimeScale("day", "day", XmlLabel.DAY, 86400000L,
          6);
  public static final TimeScale WEEK = new WeekScale("week", "wk", XmlLabel.WEEK, 604800000L,
          3);
  /**
   * The nominal lengths are 31 days for a month, 93 for a quarter and 365 for a year; add does not
   * use them for these units.
   */
  public static final TimeScale MONTH = new MonthScale("month", "mo", XmlLabel.MONTH, 2678400000L,
          2);
  /**
   * The quarter uses the same calendar field as MONTH with a step of 3, so add(1, t) moves three
   * of those calendar units.
   */
  public static final TimeScale QUARTER = new QuarterScale("quarter", "qtr", XmlLabel.QUARTER, 8035200000L,
          2, 3);
  public static final TimeScale YEAR = new YearScale("year", "yr", XmlLabel.YEAR, 31536000000L,
          1);
  /**
   * The sets, lists and map below read the unit constants during static initialization, so they
   * must stay declared after them.
   */
  public static final Set<TimeScale> SUB_DAY_UNITS = ArrayUtils.toSet(new TimeScale[]{SECOND, MINUTE, HOUR});
  public static final Set<TimeScale> WEEK_MONTH_YEAR = ArrayUtils.toSet(new TimeScale[]{WEEK, MONTH, YEAR});
  /**
   * These units have varying real lengths, so add uses the calendar for them and the base floor
   * rejects them.
   */
  private static final Set<TimeScale> IRREGULAR_UNITS = ArrayUtils.toSet(new TimeScale[]{MONTH, QUARTER, YEAR});

  /**
   * parseDuration tries these in the iteration order of the set that ArrayUtils.toSet returns.
   */
  private static final Set<TimeScale> PARSEABLE_UNITS = ArrayUtils.toSet(new TimeScale[]{DAY, WEEK, MONTH});
  public static final List<TimeScale> ALL_UNITS = ArrayUtils.toList(new TimeScale[]{SECOND, MINUTE, HOUR,
    DAY, WEEK, MONTH, QUARTER, YEAR});
  public static final List<TimeScale> DESCENDING_UNITS = ArrayUtils.toList(new TimeScale[]{YEAR, MONTH, WEEK,
    DAY, HOUR, MINUTE});

  public static final List<TimeScale> QUERYABLE_UNITS = ArrayUtils.toList(new TimeScale[]{SECOND, DAY, WEEK, MONTH, YEAR});
  /**
   * Must stay after ALL_UNITS and QUERYABLE_UNITS, because buildQueryableMap reads both.
   */
  private static final Map<TimeScale, TimeScale> QUERYABLE_FALLBACK = buildQueryableMap();

  private final XmlLabel xmlLabel;
  private final String name;
  private final String pluralName;
  private final String abbreviation;
  private final String pluralAbbreviation;
  private final long millis;
  private final int calendarField;
  /**
   * Multiplies the amount added to calendarField in add; it is 1 unless a constructor passes
   * another step.
   */
  private final int calendarStep;

  private TimeScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField) {
    this(name, abbreviation, xmlLabel, millis, calendarField, 1);
  }

  private TimeScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField, int calendarStep) {
    this.name = name;
    this.pluralName = (name + "s");
    this.abbreviation = abbreviation;
    this.pluralAbbreviation = (abbreviation + "s");
    this.xmlLabel = xmlLabel;
    this.millis = millis;
    this.calendarField = calendarField;
    this.calendarStep = calendarStep;
  }

  public long getMillis() {
    return this.millis;
  }

  public String getPluralName() {
    return this.pluralName;
  }

  public String getName() {
    return this.name;
  }

  public String getPluralLabel() {
    return this.pluralName;
  }

  public String getShortName(boolean abbreviation) {
    return abbreviation ? this.abbreviation : this.name;
  }

  public String getShortPluralName(boolean abbreviation) {
    return abbreviation ? this.pluralAbbreviation : this.pluralName;
  }

  public String getXmlLabel() {
    return this.xmlLabel.getLabel();
  }

  public boolean isQueryable() {
    return QUERYABLE_UNITS.contains(this);
  }

  /**
   * The next smaller unit of ALL_UNITS, which a period in this unit formats its offsets in: HOUR
   * for DAY, DAY for WEEK. SECOND, the smallest, gives itself.
   */
  public TimeScale getSmallUnit() {
    int index = ALL_UNITS.indexOf(this);
    return index > 0 ? ALL_UNITS.get(index - 1) : this;
  }

  public boolean isIrregular() {
    return IRREGULAR_UNITS.contains(this);
  }

  /**
   * With sessionMode 0, a queryable unit returns itself and any other unit returns its
   * QUERYABLE_FALLBACK entry.
   */
  public TimeScale getQueryableUnit()
  {
    return ((HighLowDataItem.sessionMode != 0) || (isQueryable())) ? this : QUERYABLE_FALLBACK.get(this);
  }

  /**
   * With sessionMode 0 and a non-negative time, rounds up to a multiple of millis; an exact
   * multiple stays as it is. For example, 90 000 on MINUTE gives 120 000.
   */
  public long ceiling(long barDate) {
    long remainingTime = barDate % getMillis();
    return barDate - remainingTime + ((HighLowDataItem.sessionMode != 0) ? remainingTime
            : (remainingTime != 0L) ? getMillis() : 0L);
  }

  /**
   * Rounds to the nearest multiple of millis, with halves rounding up. On MINUTE, 90 000 has
   * remainder 30 000, which is half, so it becomes 120 000; 89 999 becomes 60 000.
   */
  public long round(long epochTime) {
    long remainingTime = epochTime % this.millis;
    return ((HighLowDataItem.sessionMode == 0)
        && (remainingTime != 0L)
        && (remainingTime >= this.millis / 2L))
        ? epochTime
    - remainingTime + this.millis
    : epochTime
    - remainingTime;
  }

  /**
   * With sessionMode 0, orders units by ascending millis, so SECOND sorts before YEAR.
   */
  @Override
  public int compareTo(TimeScale o) {
    if (HighLowDataItem.sessionMode != 0) {
      return Long.compare(o.getMillis(), getMillis());
    }
    return (o.getMillis() == getMillis()) ? 0 : (o.getMillis() > getMillis()) ? -1 : 1;
  }

  public long unitsIn(long time)
  {
    return time / this.millis;
  }

  public long millisFor(long units) {
    return units * this.millis;
  }

  /**
   * Accepts only whole numbers; text such as "1.5" throws NumberFormatException.
   */
  public double parseCount(String s) {
    return Long.parseLong(s);
  }

  public long parseMillis(String s) {
    return millisFor(Long.parseLong(s));
  }

  public String formatMillis(long value) {
    return Long.toString(value);
  }

  public String formatUnits(long millis) {
    return Long.toString(unitsIn(millis));
  }

  @Override
  public String toString() {
    return getPluralName();
  }

  public String formatPeriod(long millis) {
    TimePeriod period = getPeriod(millis);
    return period.getCount() + " " + period.getStartUnit().getXmlLabel();
  }

  /**
   * Counts millis in the queryable unit, rounding up. HOUR falls back to SECOND, so 1 500 ms
   * becomes a count of 2. The cast to int wraps for counts above Integer.MAX_VALUE.
   */
  public TimePeriod getPeriod(long millis) {
    TimeScale queryableUnit = getQueryableUnit();
    long count = queryableUnit.unitsIn(queryableUnit.ceiling(millis));
    return new TimePeriod((int) count, queryableUnit);
  }

  /**
   * Fixed-length units truncate to a multiple of millis. Irregular units report a problem and
   * return Long.MAX_VALUE unless a subclass overrides floor.
   */
  public long floor(long barTime) {
    if (HighLowDataItem.sessionMode != 0) {
      return 9223372036854775807L;
    }
    if (isIrregular()) {
      ArrayUtils.reportProblem("Not implemented for " + this);
      return 9223372036854775807L;
    }
    return barTime - barTime % this.millis;
  }

  /**
   * Irregular units go through TradingTime so calendar lengths apply. Adding one MONTH moves one
   * calendar month, not 31 days. Other units add units * millis, computed in long.
   */
  public long add(int units, long barDate) {
    if ((units != 0) && (HighLowDataItem.sessionMode == 0) && (isIrregular())) {
      TradingTime calendar = TradingTime.fromMillis(barDate);
      calendar.add(this.calendarField, units * this.calendarStep);
      return calendar.getTimeInMillis();
    }
    return barDate + units * this.millis;
  }

  /**
   * Returns the first unit in ALL_UNITS order whose XML label ends s, or null for empty input or
   * no match.
   */
  public static TimeScale forSuffix(String s) {
    TimeScale result = null;
    if (ArrayUtils.isNotEmpty(s)) {
      for (TimeScale unit : ALL_UNITS) {
        if (s.endsWith(unit.getXmlLabel())) {
          result = unit;
          break;
        }
      }
    }
    return result;
  }

  /**
   * With sessionMode 0, matches the plural name exactly and case-sensitively, so "minutes" gives
   * MINUTE and "Minutes" gives null.
   */
  public static TimeScale forName(String value) {
    if (ArrayUtils.isNotEmpty(value)) {
      for (TimeScale unit : ALL_UNITS) {
        if (value.equals(unit.getPluralName())) {
          return unit;
        }
        if (HighLowDataItem.sessionMode != 0) {
          break;
        }
      }
    }
    return null;
  }

  /**
   * With sessionMode 0, returns s unchanged when it has no space or starts with one; otherwise it
   * returns the text before the first space, so "day ago" gives "day".
   */
  public static String firstWord(String s) {
    int indexOfSpace = s.indexOf(" ");
    return (  (  (HighLowDataItem.sessionMode == 0)
            && (indexOfSpace <= 0)
            )
            || (indexOfSpace >= s
            .length()))?  s : s
        .substring(0, indexOfSpace);
  }

  /**
   * With sessionMode 0, starts from the queryable unit and steps down QUERYABLE_UNITS while the
   * interval is shorter than the current unit. For example, MONTH with a 3-day interval goes to
   * WEEK and then stops at DAY.
   */
  public TimeScale unitFor(long interval) {
    TimeScale timeUnit = getQueryableUnit();
    if ((HighLowDataItem.sessionMode != 0)
            || (interval >= timeUnit.getMillis())) {
      return timeUnit;
    }

    // step down through the smaller queryable units until one fits into the interval
    int index = QUERYABLE_UNITS.indexOf(timeUnit) - 1;
    while ((index >= 0) && (interval < timeUnit.getMillis())) {
      timeUnit = QUERYABLE_UNITS.get(index);
      index--;
    }

    return timeUnit;
  }

  /**
   * Finds a parseable unit's label after the count and parses the trimmed text before it as a
   * whole number. It returns the duration in seconds. A count of 2 before DAY's label gives 2 × 86
   * 400 000 / 1000 = 172 800. A label at position 0, a non-numeric count or no label gives
   * Long.MAX_VALUE.
   */
  public static long parseDuration(String value) {
    value = value.toLowerCase();
    Iterator<TimeScale> it = PARSEABLE_UNITS.iterator();
    while (it.hasNext()) {
      TimeScale unit = it.next();
      int indexOfUnit = value.indexOf(unit.getXmlLabel().toLowerCase());
      if (indexOfUnit > 0) {
        String valueString = value.substring(0, indexOfUnit).trim();
        try {
          return unit.parseMillis(valueString) / 1000L;
        } catch (NumberFormatException e) {
          return 9223372036854775807L;
        }
      }
      if (HighLowDataItem.sessionMode != 0) {
        break;
      }
    }
    return 9223372036854775807L;
  }

  /**
   * Walks ALL_UNITS from small to large, remembering the latest queryable unit and mapping each
   * non-queryable unit to it. This gives MINUTE and HOUR → SECOND and QUARTER → MONTH. A
   * non-queryable unit before any queryable one is reported instead of mapped.
   */
  private static Map<TimeScale, TimeScale> buildQueryableMap() {
    Map map = new HashMap(3);
    TimeScale bigger = null;
    for (TimeScale smaller : ALL_UNITS)
      if (smaller.isQueryable()) {
        bigger = smaller;
      } else if (bigger != null) {
        map.put(smaller, bigger);
      } else {
        ArrayUtils.reportProblem("Non-queriable unit too small: " + smaller);
      }
    return Collections.unmodifiableMap(map);
  }

  // constructors for the subclasses; the last argument only selects the overload
  TimeScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField, WeekScale marker) {
    this(name, abbreviation, xmlLabel, millis, calendarField);
  }

  TimeScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField, int calendarStep, WeekScale marker) {
    this(name, abbreviation, xmlLabel, millis, calendarField, calendarStep);
  }
}
