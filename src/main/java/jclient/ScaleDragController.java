/*
 * Holds the prices and drag state of a scale order's top, bottom and starting handles while they
 * are dragged. Prices are kept in stored units and converted to and from displayed units through
 * the top entry's size display type when that type uses conversion. updateScalePrice stores a
 * price, then moves that handle's state from START to DRAGGING while it stays selected, and to
 * RELEASED when it is let go. The top entry falls back to the parent's contract entry, so
 * conversion has an entry to use before setTopEntry is called.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import belvalio.SizeDisplayType;

public final class ScaleDragController {

   final SelectionModel parent;

   // map to hold scale drag prices
   private Map<FixOrder.ScalePriceType, Double> scaledPrices;

   private boolean                              enabled;

   // entry at top of scale; falls back to the parent's entry when not set
   private Contract2                            topEntry;

   // entry at bottom of scale
   private Contract2                            bottomEntry;

   /**
    * Starts at NONE and is changed only by updateDraggingState.
    */
   private FixOrder.DraggingState                   draggingState;

   public ScaleDragController(SelectionModel parent) {
      this.parent = parent;
      scaledPrices = new HashMap<>();

      enabled = false;
      draggingState = FixOrder.DraggingState.NONE;
   }

   public boolean isEnabled() {
      return enabled;
   }

   /**
    * @return the bottomEntry
    */
   public Contract2 getBottomEntry() {
      return bottomEntry;
   }

   public FixOrder.DraggingState getDraggingState() {
      return draggingState;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setBottomEntry(Contract2 bottomEntry) {
      this.bottomEntry = bottomEntry;
   }

   public void setTopEntry(Contract2 entry) {
      topEntry = entry;
   }

   public Contract2 getTopEntry() {
      return topEntry != null ? topEntry : parent.getContractEntry();
   }

   public double getScalePrice(FixOrder.ScalePriceType scalePriceType) {
      // A type that was never set reads as Double.MAX_VALUE, and that value is converted like any
      // stored price when conversion applies.
      double value = Optional.ofNullable(scaledPrices.get(scalePriceType)).orElse(Double.MAX_VALUE);
      if (getTopEntry().getSettings().getSizeDisplayType().usesConversion())
         return trader.order.entry.scale.ScalePriceConverter.toDisplayed(value, getTopEntry());
      else
         return value;
   }

   public void updateScalePrice(FixOrder.ScalePriceType scalePriceType, double price, boolean selected) {
      setScalePrice(scalePriceType, price);
      updateDraggingState(scalePriceType, selected);
   }


   public void setScalePrice(FixOrder.ScalePriceType type, double price) {
      double currentPrice = price;
      Contract2 entry = getTopEntry();

      // While the top entry is unresolved, conversion is skipped and the price is stored exactly
      // as given.
      if (!Contract2.isUnresolved(entry)) {
         SizeDisplayType sizeDisplayType = getTopEntry().getSettings().getSizeDisplayType();
         if (sizeDisplayType.usesConversion())
            currentPrice = trader.order.entry.scale.ScalePriceConverter.toStored(price, getTopEntry());
      }

      // A later call for the same type replaces the earlier price.
      scaledPrices.put(type, currentPrice);
   }


   /**
    * Example for TOP: from NONE, a selected update gives START_TOP, the next selected one gives
    * DRAGGING_TOP and an unselected one gives RELEASED_TOP. Selecting another handle starts over
    * at that handle's START state.
    */
   private void updateDraggingState(FixOrder.ScalePriceType scalePriceType, boolean selected) {
      switch (scalePriceType) {
         case TOP:
            if (selected) {
               if (draggingState != FixOrder.DraggingState.DRAGGING_TOP && draggingState != FixOrder.DraggingState.START_TOP) {
                  draggingState = FixOrder.DraggingState.START_TOP;
               } else
                  draggingState = FixOrder.DraggingState.DRAGGING_TOP;
            } else
               draggingState = FixOrder.DraggingState.RELEASED_TOP;
            break;
         case BOTTOM:
            if (selected) {
               if (draggingState != FixOrder.DraggingState.DRAGGING_BOTTOM && draggingState != FixOrder.DraggingState.START_BOTTOM) {
                  draggingState = FixOrder.DraggingState.START_BOTTOM;
               } else
                  draggingState = FixOrder.DraggingState.DRAGGING_BOTTOM;
            } else
               draggingState = FixOrder.DraggingState.RELEASED_BOTTOM;
            break;
         case STARTING:
            if (selected) {
               if (draggingState != FixOrder.DraggingState.DRAGGING_STARTING && draggingState != FixOrder.DraggingState.START_STARTING) {
                  draggingState = FixOrder.DraggingState.START_STARTING;
               } else
                  draggingState = FixOrder.DraggingState.DRAGGING_STARTING;
            } else
               draggingState = FixOrder.DraggingState.RELEASED_STARTING;
            break;
         // Any other price type leaves the state unchanged.
         default:
            break;
      }
   }

   /**
    * Only the two entries are cleared; stored prices, the enabled flag and the drag state are
    * kept.
    */
   public void reset() {
      bottomEntry = null;
      topEntry = null;
   }
}
