/*
 * Selector combo box over hotkey order types that asks each item for its enabled state and its
 * SelectorEntry; any item that is not a HotkeyOrderType is answered as HotkeyOrderType.DEFAULT.
 */
package feature.configure.order;

import feature.selector.SelectorEntry;

import pelbetec.order.HotkeyOrderType;

import veldaren.SelectorComboBox;

public class HotkeyOrderComboBox extends SelectorComboBox {
   public HotkeyOrderComboBox(Object[] items) {
      super(items);
      this.updateUI();
   }

   /**
    * A String item or a null item is reported as enabled exactly when DEFAULT is enabled.
    */
   @Override
   public boolean isItemEnabled(Object item) {
      boolean disabled = OrderRule.disabled;
      HotkeyOrderType orderType;
      if (!disabled) {
         if (!(item instanceof HotkeyOrderType)) {
            orderType = HotkeyOrderType.DEFAULT;
            return orderType.isEnabled();
         }

         orderType = (HotkeyOrderType)item;
      } else {
         orderType = (HotkeyOrderType)item;
      }

      HotkeyOrderType selected = orderType;
      return selected.isEnabled();
   }

   /**
    * Uses the same fallback as isItemEnabled, so a null or foreign item is shown with DEFAULT's
    * selector entry.
    */
   @Override
   public SelectorEntry getItemEntry(Object item) {
      boolean disabled = OrderRule.disabled;
      HotkeyOrderType orderType;
      if (!disabled) {
         if (!(item instanceof HotkeyOrderType)) {
            orderType = HotkeyOrderType.DEFAULT;
            return orderType.getSelectorEntry();
         }

         orderType = (HotkeyOrderType)item;
      } else {
         orderType = (HotkeyOrderType)item;
      }

      HotkeyOrderType selected = orderType;
      return selected.getSelectorEntry();
   }
}
