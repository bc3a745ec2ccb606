/*
 * Immutable description of a spread page's instrument. It owns exactly one SpreadStorage, created
 * from this object during construction.
 */
package feature.spread;

import belvalio.SpreadFlavor;

/** The spread a spread page shows: its underlying, currency, exchange and flavor. */
public class Spread {
  private final String underlying;
  private final String currency;
  private final String exchange;
  private final SpreadFlavor flavor;
  /**
   * This object is passed in while its fields are still being initialised, so the storage's
   * constructor must not read them; for now it only keeps the reference.
   */
  private final SpreadStorage storage = new SpreadStorage(this);

  public Spread(String underlying, String currency, String exchange, SpreadFlavor flavor) {
    this.underlying = underlying;
    this.currency = currency;
    this.exchange = exchange;
    this.flavor = flavor;
  }

  public String getUnderlying() { return underlying; }
  public String getCurrency() { return currency; }
  public String getExchange() { return exchange; }
  public SpreadFlavor getFlavor() { return flavor; }

  // guess: a real spread is one with an underlying (an empty page has none and is not saved)
  public boolean isReal() {
    return underlying != null && !underlying.isEmpty();
  }

  public SpreadStorage getStorage() {
    return storage;
  }
}
