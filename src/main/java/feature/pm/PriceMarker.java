/*
 * Plain holder of four price levels, each read and set on its own. All four start at 0, which the
 * class note counts as cleared. Nothing here checks values, so the meaning of -1 or 0 rests with
 * the code that reads them.
 */
package feature.pm;

/**
 * Four price levels marked on a contract (for example offsets around its levels); -1 or 0 clears
 * a level.
 */
public class PriceMarker {

  private double first;
  private double second;
  private double third;
  private double fourth;

  public double getFirst() {
    return first;
  }

  public void setFirst(double first) {
    this.first = first;
  }

  public double getSecond() {
    return second;
  }

  public void setSecond(double second) {
    this.second = second;
  }

  public double getThird() {
    return third;
  }

  public void setThird(double third) {
    this.third = third;
  }

  public double getFourth() {
    return fourth;
  }

  public void setFourth(double fourth) {
    this.fourth = fourth;
  }
}
