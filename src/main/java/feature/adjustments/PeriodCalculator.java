/*
 * Works out one end of a query's time span from the other end, using the query's duration in
 * seconds.
 */
package feature.adjustments;

import jutils.TradingTime;

import solleza.data.TimeScale;
import solleza.xml.Query;

/** The other end of a query's period: its duration counted from one end, back (-1) or forward (1). */
public final class PeriodCalculator {
  private PeriodCalculator() {
  }

  public static TradingTime calculate(Query query, TradingTime from, int direction) {
    String duration = query.getDuration();
    // A missing duration and a parse result of Long.MAX_VALUE are both treated as having no
    // duration.
    long seconds = duration == null ? Long.MAX_VALUE : TimeScale.parseDuration(duration);
    // guess: a query without a readable duration spans one day
    if (seconds == Long.MAX_VALUE) {
      seconds = 24L * 3600L;
    }
    // For example, a duration that parses to 3600 with direction -1 from 12:00 gives 11:00. With
    // no duration, the span is 86400 seconds.
    return TradingTime.of(from.getTimeInMillis() + direction * seconds * 1000L);
  }

  public static TradingTime calculateFromDate(Query query, String date, int direction) {
    return calculate(query, DateParser.parse(date), direction);
  }
}
