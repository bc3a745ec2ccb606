/*
 * Abstract base of the summary rows: fixes the side at construction, supplies the four row labels,
 * and leaves totals, symbol and colors to subclasses. computeTradeValue works out a per-unit price
 * for an order by falling back in turn from the trade price to the side's quote at the default
 * level, then the average fill price, and finally lets a scaffolding value replace the result for
 * contracts that have one. Null or inactive orders are valued at 0.
 */
package tordenex.summary;

import java.awt.Color;

import tordenex.BasketOrder;

import jclient.SelectionModel;
import jclient.record.KeepAlivePreference;
import jclient.Contract2;
import jclient.OrderDetails;

import ji18n.Language;

import trader.common.Scaffolding;

public abstract class SummaryRow extends SummaryRowBase {
   public static final int BUY_FILLED = 0;
   public static final int BUY_CANCELLED = 1;
   public static final int SELL_FILLED = 2;
   public static final int SELL_CANCELLED = 3;
   
   /**
    * Indexed by the four constants above, so their order must match; the texts are fetched once
    * when the class initializes.
    */
   public static final String[] LABELS = {
         Language.get( "Buy_orders_filled"),
         Language.get( "Buy_orders_cancelled"),
         Language.get( "Sell_orders_filled"),
         Language.get( "Sell_orders_cancelled"),
      };

   abstract public boolean isPending(); 
   abstract public String getSymbol(); 
   abstract public void reset();
   abstract public void addOrder( SelectionModel order);
   abstract public Object getColumnValue( int column);
   abstract public Color getForegroundColor( int column);
   abstract public Color getBackgroundColor( int column);
   abstract public int getAdjustmentCount();
   
   private boolean buySide;
   public boolean getBuySide() { return buySide; }

   public SummaryRow( boolean buySide) {
      super();
      this.buySide = buySide;
   }
   
   protected double computeTradeValue( SelectionModel order) {
      if (order == null) {
         return 0;
      }
      else if (order.getStatus().isInactive()) {
         return 0;
      }
      
      // first, take the price the order traded at so far
      double value = order.getTradePrice();
      // Double.MAX_VALUE marks an order with no trade price yet.
      if (value == Double.MAX_VALUE) {
         Contract2 contract = order.getContract();
         if (contract != null) {
            OrderDetails d = contract.getMarketData().getDetails( KeepAlivePreference.AS_IS);
            // A buy row takes the buy price and a sell row the sell price, both at the default
            // level.
            value = buySide ? d.getBuyPrice( d.getDefaultLevel()) : d.getSellPrice( d.getDefaultLevel());
            if (value == Double.MAX_VALUE || value == 0) {
               // no usable quote, fall back to the average fill price
               int filled = order instanceof BasketOrder ? order.getFilledSize() : order.getCumQuantity();
               if (filled > 0) {
                  value = order.getAvgFillPrice();
               }
               if (value == Double.MAX_VALUE) {
                  value = 0;
               }
            }
         }
      }
      
      // Only a null contract leaves Double.MAX_VALUE here; this check returns it as is, without
      // touching getContract().
      if (value != Double.MAX_VALUE) {
         // for such contracts the scaffolding value is used instead
         if (order.getContract().hasScaffolding()) {
            Scaffolding scaffolding = order.getStatus().getScaffolding( order);
            // A contract with scaffolding but none for this order is valued at 0.
            if (scaffolding == Scaffolding.NONE) {
               return 0; // no scaffolding for this order
            }
            value = scaffolding.getValue();
         }
      }
      return value;
   }
}
