/*
 * A single callback receives both outcomes; a null text means no failure.
 */
package app.risk;

/** Told the result of a price-scan request: the failure text (null when none) and the response header. */
interface CalendarEntry {
    void onResult(String result, PricescanResponseHeader header);
}
