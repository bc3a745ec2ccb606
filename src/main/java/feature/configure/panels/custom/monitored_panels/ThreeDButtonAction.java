/*
 * Action in the given group; each invocation calls on3dButn on the owning ContentDialog, and the
 * event is ignored.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ThreeDButtonAction extends Action2
{
  final ContentDialog dialog;

  ThreeDButtonAction(ContentDialog dialog, ActionGroup group)
  {
    super(group);
    this.dialog = dialog;
  }

  @Override
  public void doAction(ActionEvent e)
  {
    this.dialog.on3dButn();
  }
}
