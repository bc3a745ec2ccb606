/*
 * Base combo box for order fields that is its own field component and can carry a FieldLabel. It
 * always reports itself available and selectable, and it belongs to no action group.
 */
package feature.configure.order;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import ji18n.Language;

import trader.common.FontUtils;
import trader.common.tag.ActionGroup;
import trader.order.entry.FieldLabel;

abstract class OrderComboBox extends JComboBox implements OrderField {
   /**
    * Null when the constructor got no label, and in that case getLabelComponent returns null.
    */
   private final FieldLabel labelComponent;

   @Override
   public JComponent getFieldComponent() {
      return this;
   }

   @Override
   public JComponent getLabelComponent() {
      return this.labelComponent;
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   public boolean isSelectable() {
      return true;
   }

   /**
    * The translated tooltip key goes both on the combo box and on the label, and the label also
    * gets the shared label style from FontUtils.
    */
   public OrderComboBox(Object[] items, String label, String toolTipKey) {
      super(items);
      this.labelComponent = label != null ? new FieldLabel(label, this) : null;
      if (!OrderRule.disabled) {
         if (this.labelComponent != null) {
            this.labelComponent.setToolTipText(Language.translate(toolTipKey));
            FontUtils.applyLabelStyle(this.labelComponent);
         }
      }

      this.setToolTipText(Language.translate(toolTipKey));
   }

   @Override
   public ActionGroup getActionGroup() {
      return null;
   }

   @Override
   public ActionGroup getSecondaryActionGroup() {
      return null;
   }
}
