/*
 * Writes an order as tag=value text into a StringBuffer. appendTo puts tags 35 and 11; subclasses
 * supply recordType and may add fields with the put helpers. toString returns the same text built
 * in a fresh buffer.
 */
package tordenex;

import jfix.FixChars;

/**
 * An order of a basket as its tag=value message: the record type (tag 35) and the order's
 * reference (tag 11) come first, each field followed by the session's separator.
 */
// guess: a record is an order (tordenex/summary rows add BasketOrders as SelectionModels); its contract is set as the basket loads
public abstract class OrderRecord extends jclient.SelectionModel {
  private final String ref;

  protected OrderRecord(String ref) {
    super(jclient.Contract2.EMPTY, (trader.order.OrderOrigin) null);
    this.ref = ref;
  }

  public String getRef() {
    return ref;
  }

  protected abstract String recordType();

  public void appendTo(StringBuffer sb) {
    put(sb, 35, recordType());
    put(sb, 11, ref);
  }

  protected static void put(StringBuffer sb, int tag, String value) {
    // A null value writes the tag with an empty value, e.g. a null ref gives "11=" followed by the
    // separator.
    sb.append(tag).append(FixChars.EQUALS).append(value == null ? "" : value).append(FixChars.SEPARATOR);
  }

  protected static void put(StringBuffer sb, int tag, int value) {
    put(sb, tag, String.valueOf(value));
  }

  protected static void put(StringBuffer sb, int tag, double value) {
    // Uses Java's double text, so 100 is written as "100.0".
    put(sb, tag, String.valueOf(value));
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    appendTo(sb);
    return sb.toString();
  }
}
