/*
 * Combo box that installs the same list renderer in each constructor and works out each item's
 * Selector and selectability, handing items that are not SelectorEntry objects to the abstract
 * hooks.
 */
package veldaren;

import javax.swing.ComboBoxModel;

import feature.selector.Selector;
import feature.selector.SelectorEntry;

/**
 * Combo box whose entries carry a Selector. Subclasses decide whether entries that are not
 * SelectorEntry objects may be chosen (isItemEnabled) and which entry stands for them
 * (getItemEntry).
 */
public abstract class SelectorComboBox extends SelectableComboBox {
   public SelectorComboBox() {
      this.setRenderer(new SelectorListRenderer(null));
   }

   public SelectorComboBox(Object[] items) {
      super(items);
      this.setRenderer(new SelectorListRenderer(null));
   }

   public SelectorComboBox(ComboBoxModel model) {
      super(model);
      this.setRenderer(new SelectorListRenderer(null));
   }

   /**
    * StaticEntry items are always selectable, SelectorEntry items answer for themselves, and
    * anything else, including null, is decided by isItemEnabled.
    */
   @Override
   public boolean isSelectable(Object item) {
      boolean flag = BuildFlags.flag;
      boolean result = item instanceof StaticEntry;
      if (!flag) {
         if (result) {
            return true;
         }

         result = item instanceof SelectorEntry;
      }

      if (!flag) {
         if (result) {
            return ((SelectorEntry)item).isSelectable();
         }

         result = this.isItemEnabled(item);
      }

      return result;
   }

   /**
    * getItemEntry must return a non-null entry for non-SelectorEntry items, since its result is
    * dereferenced here.
    */
   @Override
   public Selector getSelector(Object item) {
      Object entry = item;
      if (!BuildFlags.flag) {
         if (!(entry instanceof SelectorEntry)) {
            return this.getItemEntry(item).getSelector();
         }

         entry = item;
      }

      return ((SelectorEntry)entry).getSelector();
   }

   public abstract boolean isItemEnabled(Object item);

   public abstract SelectorEntry getItemEntry(Object item);
}
