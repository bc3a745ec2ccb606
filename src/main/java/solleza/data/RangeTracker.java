/*
 * Tracks the time span of loaded data as a min/max pair that include widens, plus two SearchEntry
 * sets of bar open and close times. removeBefore and removeAfter trim both from one side. getStart
 * and getEnd can widen the span with the first open or last close. getRange builds a bar's
 * TimeRange from a TimeStep and narrows it to recorded opens and closes for short steps.
 */
package solleza.data;

import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.TimeRange;
import solleza.settings.TimeStep;

public class RangeTracker {

  private final SearchEntry opens = new SearchEntry();
  private final SearchEntry closes = new SearchEntry();

  /**
   * Long.MAX_VALUE and Long.MIN_VALUE mark an empty span until include is called; clear restores
   * them.
   */
  private long min = Long.MAX_VALUE;
  private long max = Long.MIN_VALUE;

  public void addOpen(long barStart) {
    DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, "Adding open", Long.valueOf(barStart));

    opens.addTime(barStart);
  }

  public void addClose(long barEnd) {
    DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, "Adding close", Long.valueOf(barEnd));

    closes.addTime(barEnd);
  }

  public void include(long time) {
    min = Math.min(min, time);
    max = Math.max(max, time);
  }

  /**
   * Raises min to time. With sessionMode 0, max is raised too unless nothing was ever included, so
   * max never ends below min. For example, min 100 and max 150 with removeBefore(200) give min 200
   * and max 200.
   */
  public void removeBefore(long time) {
    DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, "Removing items before", Long.valueOf(time));

    min = Math.max(min, time);

    int opensRemoved = (max != Long.MIN_VALUE) ? 1 : 0;
    if (HighLowDataItem.sessionMode == 0) {
      if (max != Long.MIN_VALUE) {
        max = Math.max(max, time);
      }
      opensRemoved = opens.removeBefore(time);
    }

    int closesRemoved = closes.removeBefore(time);

    DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, "Removed", Integer.valueOf(opensRemoved),
        Integer.valueOf(closesRemoved));
  }

  /**
   * With sessionMode 0, lowers max to time, and lowers min too once something has been included.
   * For example, min 100 and max 300 with removeAfter(50) give min 50 and max 50.
   */
  public void removeAfter(long time) {
    DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, "Removing items after", Long.valueOf(time));

    int opensRemoved = (min != Long.MAX_VALUE) ? -1 : 0;
    if (HighLowDataItem.sessionMode == 0) {
      if (min != Long.MAX_VALUE) {
        min = Math.min(min, time);
      }
      max = Math.min(max, time);
      opensRemoved = opens.removeAfter(time);
    }

    int closesRemoved = closes.removeAfter(time);

    DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, "Removed", Integer.valueOf(opensRemoved),
        Integer.valueOf(closesRemoved));
  }

  public void clear() {
    DataLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, this, "Removing all items");

    min = Long.MAX_VALUE;
    max = Long.MIN_VALUE;

    opens.clear();
    closes.clear();
  }

  public Long floorOpen(long time) {
    return opens.floorTime(time);
  }

  public Long ceilingOpen(long time) {
    return opens.ceilingTime(time);
  }

  public Long floorClose(long time) {
    return closes.floorTime(time);
  }

  public Long ceilingClose(long time) {
    return closes.ceilingTime(time);
  }

  /**
   * With sessionMode 0 and includeOpens set, the first recorded open can pull the start below min.
   * With no opens, the result is min, which stays Long.MAX_VALUE if nothing was included.
   */
  public long getStart(boolean includeOpens) {
    if (((HighLowDataItem.sessionMode != 0) && (!includeOpens))
        || ((HighLowDataItem.sessionMode == 0) && (includeOpens)
        && (!opens.isEmpty()))) {
      return Math.min(min, opens.first().longValue());
    }
    return min;
  }

  /**
   * Counterpart of getStart for the end: the last recorded close can push the end past max, which
   * stays Long.MIN_VALUE if nothing was included.
   */
  public long getEnd(boolean includeCloses) {
    if (((HighLowDataItem.sessionMode != 0) && (!includeCloses))
        || ((HighLowDataItem.sessionMode == 0) && (includeCloses) &&
        (!closes.isEmpty()))) {
      return Math.max(max, closes.last().longValue());
    }
    return max;
  }

  /**
   * With sessionMode 0, a long step returns its floor-to-ceiling span unchanged. A short step
   * clips that span to the floorOpen and ceilingClose times when both exist. For example, on an
   * hourly step at 10:30, an open of 10:15 and a close of 10:45 turn 10:00–11:00 into 10:15–10:45.
   */
  public TimeRange getRange(TimeStep step, long bar) {
    long start = step.floorTo(bar);
    long end = step.ceilTo(bar);

    if ((HighLowDataItem.sessionMode == 0)
        && (start
        == end)) {
      // A bar sitting exactly on a step boundary floors and ceils to the same time. Ceiling one
      // millisecond later moves end to the next boundary, so the range is not empty.
      end = step.ceilTo(start + 1L);
    }

    if ((HighLowDataItem.sessionMode == 0) ? step.isLongStep() : (start != end)) {
      return new TimeRange(start, end);
    }

    Long openStamp = floorOpen(bar);
    Long closeStamp = ceilingClose(bar);

    if (HighLowDataItem.sessionMode != 0) {
      if ((openStamp != null)
          && (start > openStamp.longValue())) {
        end = closeStamp.longValue();
      }
    } else if ((openStamp != null)
        && (closeStamp != null)) {
      if (start
          < openStamp.longValue()) {
        start = openStamp.longValue();
      }

      if (end
          > closeStamp.longValue()) {
        end = closeStamp.longValue();
      }
    }

    return new TimeRange(start, end);
  }

  @Override
  public String toString() {
    return "RangeTracker[min=" + min + "; max=" + max + "; opens=" + opens + "; closes=" + closes +
        "]";
  }
}
