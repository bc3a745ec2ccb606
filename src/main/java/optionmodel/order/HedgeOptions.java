/*
 * Immutable hedging settings, plus lookups of an order's hedge order type and aux price. Both
 * lookups read the editable attributes while the order is in state N and the confirmed attributes
 * once it has moved on. An unsent order therefore reflects its pending edits.
 */
package optionmodel.order;

import feature.hedging.HedgingDefaults;

import norrivio.Attributes;

import jclient.SelectionModel;

import jfix.FixOrderState;

import syvivio.OrderType;

import trader.order.OrderMode;

public class HedgeOptions {
   private final boolean hedgingEnabled;

   private final OrderMode orderMode;

   private final boolean strictMode;

   public boolean isHedgingEnabled() {
      return this.hedgingEnabled;
   }

   public boolean isStrictMode() {
      return this.strictMode;
   }

   public OrderMode getOrderMode() {
      return this.orderMode;
   }

   public OrderType hedgeOrderType(SelectionModel order) {
      boolean bypass = OrderModel.bypass;
      Attributes attributes;
      if (!bypass) {
         if (order.orderState() == FixOrderState.N) {
            attributes = order.attributes();
         } else {
            attributes = order.confirmedAttributes();
         }
      } else {
         attributes = order.confirmedAttributes();
      }

      // For example, MARKET with hedging disabled becomes HedgingDefaults.ORDER_TYPE. MARKET with
      // hedging enabled, or any other type, is returned unchanged.
      OrderType type = attributes.deltaNeutralOrderType();
      OrderType result = type;
      if (!bypass) {
         // Market hedges are only kept when hedging is enabled
         result = result == OrderType.MARKET && !this.hedgingEnabled ? HedgingDefaults.ORDER_TYPE : type;
      }

      return result;
   }

   public double hedgeAuxPrice(SelectionModel order) {
      Attributes attributes;
      if (!OrderModel.bypass) {
         if (order.orderState() == FixOrderState.N) {
            attributes = order.attributes();
         } else {
            attributes = order.confirmedAttributes();
         }
      } else {
         attributes = order.confirmedAttributes();
      }

      return attributes.deltaNeutralAuxPrice();
   }

   public HedgeOptions(boolean hedgingEnabled) {
      // Uses the same value for hedging and strict mode and passes a null mode, which the main
      // constructor then resolves.
      this(hedgingEnabled, hedgingEnabled, null);
   }

   public HedgeOptions(boolean hedgingEnabled, boolean strictMode, OrderMode orderMode) {
      this.hedgingEnabled = hedgingEnabled;
      this.strictMode = strictMode;
      // Enabled hedging always forces OrderMode.HEDGING, overriding any mode passed in. Without
      // hedging, a null mode becomes OrderMode.DEFAULT and a non-null mode is kept.
      if (hedgingEnabled) {
         orderMode = OrderMode.HEDGING;
      } else if (orderMode == null) {
         orderMode = OrderMode.DEFAULT;
      }

      this.orderMode = orderMode;
   }
}
