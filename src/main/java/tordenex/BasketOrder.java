/*
 * Order record for a basket. On top of the base record it holds a basket id and name, price,
 * quantity and size attributes, an amount, a unit code, and lists of notes and legs. Setters fill
 * these fields, and appendTo writes them after the base record's fields as tagged values through
 * put, in this order: id, name, price block, notes, legs.
 */
package tordenex;

import java.util.Iterator;
import java.util.Vector;

public class BasketOrder extends OrderRecord {
  public static final OrderAttribute PRICE_NONE = new PriceNone();
  public static final OrderAttribute PRICE_LIMIT = new PriceLimit();

  public static final OrderAttribute QTY_NONE = new QtyNone();
  public static final OrderAttribute QTY_SPLIT = new QtySplit();
  public static final OrderAttribute QTY_FULL = new QtyFull();

  public static final OrderAttribute SIZE_SMALL = new SizeSmall();
  public static final OrderAttribute SIZE_AMOUNT = new SizeAmount();
  public static final OrderAttribute SIZE_LARGE = new SizeLarge();

  public static final String SIDE_SELL = "S";
  public static final String SIDE_TRADE = "T";

  private int basketId;
  private String basketName;
  /**
   * Defaults: no price type, full quantity, size given as an amount, amount 0 and the trade unit
   * code.
   */
  private OrderAttribute priceType = PRICE_NONE;
  private OrderAttribute qtyType = QTY_FULL;
  private OrderAttribute sizeType = SIZE_AMOUNT;
  private double amount = 0.0;
  private String unit = SIDE_TRADE;
  private Vector notes;
  private Vector legs;
  private boolean suspended;

  public void setPriceType(OrderAttribute pt) {
    priceType = pt;
  }

  public void setQtyType(OrderAttribute at) {
    qtyType = at;
  }

  public void setSizeType(OrderAttribute st) {
    sizeType = st;
  }

  public void setAmount(double a) {
    amount = a;
  }

  public void setUnit(String u) {
    unit = u;
  }

  /** Whether the basket holds the order back (the summary rows count suspended orders apart). */
  public boolean isSuspended() {
    return suspended;
  }

  public void setSuspended(boolean s) {
    suspended = s;
  }

  public OrderAttribute getPriceType() {
    return priceType;
  }

  public OrderAttribute getQtyType() {
    return qtyType;
  }

  public OrderAttribute getSizeType() {
    return sizeType;
  }

  public double getAmount() {
    return amount;
  }

  // guess: named apart from SelectionModel.getUnit() (the order's offset unit), which a basket order inherits
  public String getUnitCode() {
    return unit;
  }

  public BasketOrder(String ref, int id, String name) {
    super(ref);
    basketId = id;
    basketName = name;
    notes = new Vector();
    legs = new Vector();
  }

  @Override
  protected String recordType() {
    return "E";
  }

  public void addNote(String nt) {
    notes.add(nt);
  }

  public void clearNotes() {
    notes.clear();
  }

  public void addLeg(OrderAttribute side, double ratio) {
    legs.add(new OrderLeg(side, ratio));
  }

  public void clearLegs() {
    legs.clear();
  }

  @Override
  public void appendTo(StringBuffer sb) {
    super.appendTo(sb);
    put(sb, 6008, basketId);
    put(sb, 207, basketName);
    appendPrice(sb);
    appendNotes(sb);
    appendLegs(sb);
  }

  protected void appendPrice(StringBuffer sb) {
    // With no price type, only the price code under 6183 is written, and the amount and unit are
    // left out.
    if (priceType == PRICE_NONE) {
      put(sb, 6183, priceType.code());
      return;
    }
    String pr = "";
    if (priceType == QTY_SPLIT) {
      pr += ((QtySplit) priceType).format(unit);
    } else pr += priceType.code();
    // Codes are joined with slashes, so price P, quantity Q and size S give "P/Q/S".
    pr += "/" + qtyType.code();
    pr += "/" + sizeType.code();
    put(sb, 6183, pr);
    // An amount size is written rounded to a whole number (12.5 gives 13, 12.4 gives 12), while
    // other size types keep the decimal value.
    if (sizeType == SIZE_AMOUNT)
      put(sb, 6184, (int) Math.round(amount));
    else
      put(sb, 6184, amount);
    put(sb, 6185, unit);
  }

  protected void appendNotes(StringBuffer sb) {
    // The count goes first, so an empty list still writes 6186 with 0, and a reader knows how many
    // 6187 entries follow.
    put(sb, 6186, notes.size());
    for (Iterator it = notes.iterator(); it.hasNext(); ) {
      String nt = (String) it.next();
      put(sb, 6187, nt);
    }
  }

  protected void appendLegs(StringBuffer sb) {
    // Same layout as the notes: the count under 6188, then each leg in insertion order, with its
    // type under 6189 and its amount under 6190.
    put(sb, 6188, legs.size());
    for (Iterator it = legs.iterator(); it.hasNext(); ) {
      OrderLeg lg = (OrderLeg) it.next();
      put(sb, 6189, lg.getType());
      put(sb, 6190, lg.getAmount());
    }
  }
}
