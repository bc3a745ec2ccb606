/*
 * getType gives the attribute's code rather than the attribute, e.g. "L" for a PriceLimit leg; the
 * amount is returned as given.
 */
package tordenex;

/** A leg of a basket order: its side type and its ratio. */
class OrderLeg {
  private final OrderAttribute type;
  private final double amount;

  OrderLeg(OrderAttribute type, double amount) {
    this.type = type;
    this.amount = amount;
  }

  String getType() {
    return type.code();
  }

  double getAmount() {
    return amount;
  }
}
