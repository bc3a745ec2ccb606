/*
 * Builds trading hours entries from a contract's definition and caches them per conid. request
 * builds the entry synchronously and calls back at once. Only entries with hours are cached, so
 * get stays null for contracts without them. Every request rebuilds the entry, even when one is
 * cached. Hour strings are parsed into DAYS descriptions starting today: one closed label on
 * weekends, and one session label per range on weekdays.
 */
package feature.lh;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract2;

import jfix.Contract;

import jutils.Callback;

/**
 * The session's trading hours entries, one per contract (by conid). An entry is made from the
 * hours the contract's definition gives: trading and liquid hours as "HHmm-HHmm" ranges separated
 * by ',', the same on each weekday (Monday to Friday), for the next DAYS days.
 */
public class PriceEntries {

  /** How many days (today first) an entry covers. */
  static final int DAYS = 7;

  /**
   * Keyed by conid; a concurrent map, so gets and puts from different threads need no outside
   * locking.
   */
  private final Map<Integer, PriceEntry> entries = new ConcurrentHashMap<>();

  /** The cached entry of the contract; null until it was asked for. */
  public PriceEntry get(Contract contract) {
    // A null contract gives null here instead of failing on conid().
    return contract == null ? null : entries.get(contract.conid());
  }

  /**
   * Makes the contract's entry from its definition and calls back with it; NONE when the
   * contract has no definition hours.
   */
  public void request(Contract contract, Callback<PriceEntry> callback) {
    // A null or non-Contract2 contract also yields NONE, so the put below never sees it.
    PriceEntry entry = create(contract);
    if (entry != PriceEntry.NONE) {
      entries.put(contract.conid(), entry);
    }
    callback.onComplete(entry);
  }

  private static PriceEntry create(Contract contract) {
    if (!(contract instanceof Contract2) || ((Contract2) contract).getDefinition() == null) {
      return PriceEntry.NONE;
    }
    elrelin.ContractDefinition definition = ((Contract2) contract).getDefinition();
    if (definition.getTradingHours() == null || definition.getTradingHours().isEmpty()) {
      return PriceEntry.NONE;
    }
    // guess: the hours come without the venue's time zone; the machine's is taken, as in Contract2.schedule
    ZoneId zone = ZoneId.systemDefault();
    return new PriceEntry(contract.exchange(), days(definition.getTradingHours(), zone), days(definition.getLiquidHours(), zone));
  }

  private static List<Description> days(String hours, ZoneId zone) {
    List<Description> days = new ArrayList<>();
    // Missing liquid hours give an empty day list rather than DAYS closed days; trading hours were
    // already checked by create.
    if (hours == null || hours.isEmpty()) {
      return days;
    }
    // Dates are counted in the given zone, so the first day is today in that zone, not in UTC.
    LocalDate today = LocalDate.now(zone);
    for (int i = 0; i < DAYS; i++) {
      LocalDate date = today.plusDays(i);
      Description day = new Description();
      if (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY) {
        day.add(new Label(null, null));
      } else {
        for (String range : hours.split(",")) {
          int dash = range.indexOf('-');
          // Parts with no "-" after their first character are skipped, so "x" or "-0930" adds no
          // session.
          if (dash > 0) {
            ZonedDateTime from = ZonedDateTime.of(date, time(range.substring(0, dash)), zone);
            // When from and to are equal, to is not after from, so the session becomes a full 24
            // hours.
            ZonedDateTime to = ZonedDateTime.of(date, time(range.substring(dash + 1)), zone);
            // a range that passes midnight ends the next day
            day.add(new Label(from.toInstant(), (to.isAfter(from) ? to : to.plusDays(1)).toInstant()));
          }
        }
      }
      days.add(day);
    }
    return days;
  }

  private static LocalTime time(String hhmm) {
    int value = Integer.parseInt(hhmm.trim());
    // "0930" parses to 930, giving 9:30. "2400" gives hour 0 through 24 % 24, so a "1700-2400"
    // range ends at the next midnight through the check in days. trim allows spaces after commas,
    // and non-numeric parts throw NumberFormatException.
    return LocalTime.of(value / 100 % 24, value % 100);
  }
}
