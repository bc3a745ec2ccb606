/*
 * Holds a pair of doubles that never change; which side each value stands for is decided by the
 * code that builds it.
 */
package feature.indicator.quotedetail;

/**
 * One detail of a model summary quote: its two values (for example a bid and an ask side).
 */
public class QuoteDetail {

  private final double first;
  private final double second;

  public QuoteDetail(double first, double second) {
    this.first = first;
    this.second = second;
  }

  public double getFirst() {
    return first;
  }

  public double getSecond() {
    return second;
  }
}
