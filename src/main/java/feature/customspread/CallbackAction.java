/*
 * Adapts a ButtonMode to an Action2 built from a ButtonConfig, so that triggering the action
 * simply calls the mode's run method.
 */
package feature.customspread;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.ButtonMode;

final class CallbackAction extends Action2 {
   final ButtonMode mode;

   CallbackAction(ButtonConfig config, ButtonMode mode) {
      super(config);
      this.mode = mode;
   }

   @Override
   public void onAction(ActionEvent event) {
      this.mode.run();
   }
}
