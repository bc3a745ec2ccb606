/*
 * Closed set of chart kinds that other settings code can switch on.
 */
package cybezo.settings;

public enum ChartFlavor
{
  ALGO, API, BOND_WIZARD, DAILY_LINEUP, REGULAR, FUNDAMENTALS, FUNDAMENTALS_SNAPSHOT, ISERVER, ISW, SCALE_TRADER, TEST, THUMBNAIL, TIME_SALES;
}
