/*
 * Immutable offer; the constructor sets the source, quantity and rate, and the accessors return
 * them unchanged.
 */
package feature.slb;

/**
 * One lending source's offer: the quantity it can lend and its rate.
 */
public class SlbOffer {

  private final String m_source;
  private final int m_quantity;
  private final double m_rate;

  public SlbOffer(String source, int quantity, double rate) {
    m_source = source;
    m_quantity = quantity;
    m_rate = rate;
  }

  public String source() {
    return m_source;
  }

  public int quantity() {
    return m_quantity;
  }

  public double rate() {
    return m_rate;
  }
}
