/*
 * Holds one contract's trading and liquid hours as lists of per-day descriptions, index 0 being
 * the first day, plus an optional ContractSchedule set from outside. Questions about the current
 * day go through current(), which falls back to an empty, closed description when no days exist.
 * merge replaces the day lists with per-day unions. clone copies the lists but shares their
 * Description and Label objects.
 */
package feature.lh;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import jclient.ContractSchedule;

import jfix.SecType;

import feature.description.DescriptionRow;

import trader.common.tag.LabelKeys;

/**
 * The trading hours of a contract at its venue: one description per trading day (day 0 is the
 * current day), each listing the day's sessions, and the liquid hours the same way.
 */
public class PriceEntry implements Cloneable {

  /** No hours known. */
  public static final PriceEntry NONE = new PriceEntry(null, Collections.<Description>emptyList(), Collections.<Description>emptyList());

  /** guess: options expire at the close, 16:00 in the calendar's (New York) time zone */
  private static final int EXPIRY_HOUR = 16;

  private final String venue;
  /**
   * Not final because merge swaps in new lists.
   */
  private List<Description> tradingDays;
  private List<Description> liquidDays;
  private ContractSchedule schedule;

  public PriceEntry(String venue, List<Description> tradingDays, List<Description> liquidDays) {
    this.venue = venue;
    // The lists are copied, so later changes to the caller's lists do not reach this entry, but
    // the Descriptions in them stay shared.
    this.tradingDays = new ArrayList<>(tradingDays);
    this.liquidDays = new ArrayList<>(liquidDays);
  }

  /** Moves the calendar to the expiry time of its day. */
  public static void applyExpiryTime(Calendar calendar) {
    // Only the time of day changes; the date and the calendar's own zone are kept, so the result
    // depends on that zone.
    calendar.set(Calendar.HOUR_OF_DAY, EXPIRY_HOUR);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
  }

  public String venue() {
    return venue;
  }

  /** True when no day has an open session (a weekend or a contract that does not trade). */
  public boolean isEmpty() {
    // An entry with no days at all is also empty, and so is a list holding only closed days.
    for (Description day : tradingDays) {
      if (!day.isClosed()) {
        return false;
      }
    }
    return true;
  }

  public int tradingDayCount() {
    return tradingDays.size();
  }

  public Description tradingHours(int day) {
    // Valid indexes run from 0 to tradingDayCount()-1; any other index throws
    // IndexOutOfBoundsException.
    return tradingDays.get(day);
  }

  public int liquidDayCount() {
    return liquidDays.size();
  }

  public Description liquidHours(int day) {
    return liquidDays.get(day);
  }

  /** The current day's sessions; a closed day when none is known. */
  public Description current() {
    return tradingDays.isEmpty() ? new Description() : tradingDays.get(0);
  }

  /** The cached entry is stale once the current day's trading has ended. */
  public PriceEntry getInfo() {
    return this;
  }

  /** An entry without sessions never goes stale (there is no trading day whose end would expire it). */
  // guess: permanent means no trading days at all
  public boolean isPermanent() {
    return isEmpty();
  }

  public long getExpiryTime() {
    // Gives 0 when today has no open session, which includes having no days. Otherwise it gives
    // the epoch millisecond at which today's last open session ends: sessions ending 12:00 and
    // 16:00 give the 16:00 instant.
    return current().isClosed() ? 0 : current().endTime();
  }

  public void setSchedule(ContractSchedule schedule) {
    this.schedule = schedule;
  }

  public ContractSchedule getSchedule() {
    return schedule;
  }

  /**
   * Adds the other entry's sessions to the same days of this one (the union of both). With
   * liquid set, the liquid hours are merged as well.
   */
  public void merge(PriceEntry other, boolean liquid) {
    // Each call builds fresh Description objects, so merging never changes the other entry's days.
    tradingDays = union(tradingDays, other.tradingDays);
    if (liquid) {
      liquidDays = union(liquidDays, other.liquidDays);
    }
  }

  private static List<Description> union(List<Description> days, List<Description> others) {
    List<Description> result = new ArrayList<>();
    // Runs to the longer list: merging 5 days with 7 gives 7, and days 5 and 6 hold only the other
    // entry's labels.
    for (int i = 0; i < Math.max(days.size(), others.size()); i++) {
      Description day = new Description();
      // This entry's labels come before the other's within a day. Duplicates are kept, so
      // startTime and endTime span both entries' earliest start and latest end.
      for (List<Description> list : List.of(days, others)) {
        if (i < list.size()) {
          for (Label label : list.get(i)) {
            day.add(label);
          }
        }
      }
      result.add(day);
    }
    return result;
  }

  /** The description row of the current day's hours: trading hours outside regular hours, else liquid hours. */
  public DescriptionRow toRow(boolean outsideRth, SecType secType, int conid, String exchange) {
    // Liquid hours are used only when not outside regular hours and at least one liquid day
    // exists.
    Description day = outsideRth || liquidDays.isEmpty() ? current() : liquidDays.get(0);
    // A non-null exchange is prefixed with one space, and a null exchange leaves just the day's
    // text.
    return new DescriptionRow(LabelKeys.PRICE_INFO, (exchange == null ? "" : exchange + " ") + day.getText());
  }

  @Override
  public PriceEntry clone() {
    PriceEntry copy = new PriceEntry(venue, tradingDays, liquidDays);
    // schedule is copied by hand because the constructor does not take it.
    copy.schedule = schedule;
    return copy;
  }

  @Override
  public String toString() {
    return venue + " " + current().getText();
  }
}
