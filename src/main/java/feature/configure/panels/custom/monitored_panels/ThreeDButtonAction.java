package feature.configure.panels.custom.monitored_panels;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ThreeDButtonAction extends Action2
{
  final ContentDialog dialog;

  ThreeDButtonAction(ContentDialog paramContentDialog, ActionGroup paramActionGroup)
  {
    super(paramActionGroup);
    this.dialog = paramContentDialog;
  }

  @Override
  public void doAction(ActionEvent paramActionEvent)
  {
    this.dialog.on3dButn();
  }
}
