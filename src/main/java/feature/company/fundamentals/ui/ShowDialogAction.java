/*
 * Action that, when performed, opens the dialog of its DetailsPanel's controller, reached through
 * the package-level accessor DetailsPanel.controllerOf.
 */
package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.ButtonConfig;

class ShowDialogAction extends Action2
{
   final DetailsPanel owner;

   ShowDialogAction(final DetailsPanel owner, final String text, final ButtonConfig buttonConfig) {
      super(text, buttonConfig);
      this.owner = owner;
   }

   @Override
   public void perform(final ActionEvent actionEvent) {
      DetailsPanel.controllerOf(this.owner).getDialog().open();
   }
}
