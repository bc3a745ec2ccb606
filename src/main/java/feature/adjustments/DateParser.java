/*
 * Turns a yyyyMMdd string into a TradingTime at the start of that day, in the time zone of
 * TradingTime.
 */
package feature.adjustments;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import jutils.TradingTime;

/** Reads the dates (yyyyMMdd) of adjustment answers as trading times. */
public final class DateParser {
  private DateParser() {
  }

  public static TradingTime parse(String date) {
    // A new formatter on every call, because SimpleDateFormat keeps state and is not thread-safe.
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    format.setTimeZone(TradingTime.getTimeZone());
    try {
      return TradingTime.of(format.parse(date).getTime());
    } catch (ParseException e) {
      // Unreadable text becomes an unchecked IllegalArgumentException that names the text and
      // carries the cause.
      throw new IllegalArgumentException("Bad adjustment date: " + date, e);
    }
  }
}
