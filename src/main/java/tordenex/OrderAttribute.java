/*
 * Stores the code a subclass gives; toString returns it, so a list or combo box shows the code
 * itself.
 */
package tordenex;

/** One choice of a basket order's price, quantity or size type: the code it is sent as. */
public class OrderAttribute {
  private final String code;

  protected OrderAttribute(String code) {
    this.code = code;
  }

  public String code() {
    return code;
  }

  @Override
  public String toString() {
    return code;
  }
}
