/*
 * Marks the order configuration panel as modified when a check box changes state, and clears its
 * pending-change flag, unless the panel is still loading values.
 */
package feature.configure.order;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxStateListener implements ItemListener {
   final OrderConfigPanel panel;

   CheckBoxStateListener(OrderConfigPanel orderConfigPanel) {
      this.panel = orderConfigPanel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      // Events raised while the panel fills its own controls are skipped, so loading alone never
      // marks the settings modified.
      boolean loading = OrderConfigPanel.isLoading(this.panel);
      if(!OrderRule.disabled && !loading) {
         this.panel.setModified(true); // the settings window learns of the change
         OrderConfigPanel.setChangePending(this.panel, false);
      }

   }

}
