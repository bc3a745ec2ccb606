/*
 * Sums the orders of one side into a summary row: order and fill counts, filled and total
 * quantities, commissions and a net amount, plus counts of orders that carry a price. Orders are
 * fed one at a time through addOrder, getColumnValue formats the totals into columns 0 to 10, and
 * reset clears everything for reuse. The symbol comes from the first order added. Colors depend
 * only on the side.
 */
package tordenex.summary;

import java.awt.Color;

import tordenex.BasketOrder;

import jclient.SelectionModel;

import jfix.FixOrderState;

import jmarketrules.FilterOptions;

import jutils.ArrayUtils;
import jutils.ColorScheme;

import trader.common.tag.LabelKeys;

public class OrderSummaryRow extends SummaryRow {
   private static final Color ACTIVE_BACKGROUND = Color.white;
   private static final Color ACTIVE_FOREGROUND = ColorScheme.BUY;
   private static final Color INACTIVE_BACKGROUND = Color.white;
   private static final Color INACTIVE_FOREGROUND = ColorScheme.SELL;

   private int filledCount;
   private int orderCount;
   private int filledQuantity;
   private int totalQuantity;

   /**
    * Sum of the totals of orders whose trade value came out non-zero; partialCount counts those
    * orders.
    */
   private int partialQuantity;
   private int partialCount;
   private double commissions;
   /**
    * Per order, the commission plus unfilled size times contract multiplier times price.
    */
   private double netAmount;

   private String symbol;
   /**
    * Number of suspended basket orders added.
    */
   private int adjustmentCount;

   public double getTotalValue() {
      return netAmount;
   }
   
   public double getNetAmount() {
      return netAmount;
   }

   public int getPartialQuantity() {
      return partialQuantity;
   }
   
   public int getPartialCount() {
      return partialCount;
   }
   
   /**
    * Set once any added order is neither suspended nor inactive; column 9 shows the net amount
    * only when it is true.
    */
   private boolean hasSuspended = false;

   public OrderSummaryRow( boolean buySide) {
      super( buySide);
   }

   public boolean isPending() {
      return false;
   }
   
   
   public void addOrder( SelectionModel order) {
      // Taken from the first order only; later orders are not checked against it.
      if (symbol == null) {
         symbol = order.getSymbol();
      }
      boolean suspended = false;
      int quantity;
      int total;
      // Example for a basket: filled 3, total 5, size multiplier 2 gives quantity 6 and total 10.
      // The int casts truncate, so 7.5 becomes 7.
      if( order instanceof BasketOrder ) { 
        quantity = (int) (order.getFilledSize() * order.getSizeMultiplier());
        total = (int) (((BasketOrder)order).getTotalSize() * order.getSizeMultiplier());
        suspended = ((BasketOrder)order).isSuspended();  
      }else{
        quantity = (int) (order.getCumQuantity() * order.getSizeMultiplier());
        total = quantity + order.getRemainingQuantity();
      }
      if (suspended) {
         adjustmentCount++;
      }
      // Using |= keeps the flag true once set, until reset.
      hasSuspended |= !suspended && !order.getStatus().isInactive();

      totalQuantity += total; 
      orderCount++;
      if (order.getOrderState() == FixOrderState.S) {
         filledCount++;
      }
      filledQuantity += quantity;

      double price = computeTradeValue( order);

      // Double.MAX_VALUE is the no-price result of computeTradeValue; as 0 it leaves only the
      // commission in the net amount and does not count as partial.
      if (price == Double.MAX_VALUE) {
         price = 0;
      }
      else if (price != 0) {
         partialQuantity += total;
         partialCount++;
      }

      commissions += order.getCommission();
      // Example: total size 10, filled 4, multiplier 100, price 2.5, commission 1 adds 1 + 6 * 100
      // * 2.5 = 1501.
      netAmount += order.getCommission() + 
         (order.getTotalSize() - order.getFilledSize()) * order.getContract().getMultiplier() * price;
   }

   public Object getColumnValue( int column) {
      switch (column) {
         case 0:
            return LABELS[ getBuySide() ? BUY_FILLED : SELL_FILLED];
         case 1:
            // Before any order is added this yields the text "null".
            return "" + symbol;
         case 2: 
            return "" + filledCount;
         case 3: 
            return "" + orderCount;
         case 4:
            // Null when nothing was added; example: 3 filled of 4 orders gives 0.75 passed to
            // formatPercent.
            return orderCount == 0 ? null : 
               ArrayUtils.formatPercent( (double) filledCount/orderCount);
         case 5:
            return FilterOptions.QUANTITY_FORMAT.format( filledQuantity);
         case 6:
            return FilterOptions.QUANTITY_FORMAT.format( totalQuantity);
         case 7:
            return totalQuantity == 0 ? null : 
               ArrayUtils.formatPercent( (double) filledQuantity/totalQuantity);
         case 8:
            return ArrayUtils.formatAmount(commissions);
         case 9:
            return hasSuspended ? 
                      ArrayUtils.formatAmount( netAmount) : LabelKeys.NOT_AVAILABLE.shortText().toUpperCase();
         case 10:
            // Null on a zero net amount, so no division by zero.
            return netAmount == 0 ? null : ArrayUtils.formatPercent( commissions/netAmount);
         default:
            return null;
      }
   }
   
   public void reset() {
      // Chained assignment zeroes all four int counters at once.
      filledCount = orderCount = filledQuantity = totalQuantity = 0;
      commissions = 0;
      netAmount = 0;
      partialQuantity = 0;
      partialCount = 0;
      symbol = null;
      hasSuspended = false;
      adjustmentCount = 0;
   }

   /**
    * The column is ignored; both backgrounds are white, so only the foreground tells buy from
    * sell.
    */
   public Color getBackgroundColor( int column) {
      return getBuySide() ? ACTIVE_BACKGROUND : INACTIVE_BACKGROUND;
   }
   
   public Color getForegroundColor( int column) {
      return getBuySide() ? ACTIVE_FOREGROUND : INACTIVE_FOREGROUND;
   }

   public String getSymbol() {
      return symbol;
   }

   public int getAdjustmentCount() { return adjustmentCount; }

}
