/*
 * A row filter for the calendar table; a row without a contract is always rejected.
 */
package feature.calendars;

import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarFilter;

import jclient.Contract2;

/**
 * Accepts the rows whose contract is known and is not a share; the steps drop them before prices
 * are fetched.
 */
// guess: "share" read as a stock-like contract, which the price steps keep
final class ShareFilter implements CalendarFilter<CalendarItem> {
  @Override
  public boolean accept(final CalendarItem item) {
    final Contract2 contract = item.getContract();
    // isEmpty is checked first, so secType is never read from an empty contract.
    return !Contract2.isEmpty(contract) && !contract.secType().isStockLikeType();
  }
}
