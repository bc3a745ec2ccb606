/*
 * Holds the spread given at construction and returns it; the reference never changes.
 */
package feature.spread;

/** Drives one spread page. */
public class SpreadController {
  private final Spread spread;

  public SpreadController(Spread spread) {
    this.spread = spread;
  }

  public Spread getSpread() {
    return spread;
  }
}
