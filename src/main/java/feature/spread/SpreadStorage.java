/*
 * Copies the spread's four fields into a SpreadContent with one initialize call, reading them at
 * the time of each store.
 */
package feature.spread;

import belvalio.SpreadContent;

/** Writes a spread into the content its page is saved as. */
public class SpreadStorage {
  private final Spread spread;

  SpreadStorage(Spread spread) {
    this.spread = spread;
  }

  public void store(SpreadContent content) {
    content.initialize(spread.getUnderlying(), spread.getCurrency(), spread.getExchange(), spread.getFlavor());
  }
}
