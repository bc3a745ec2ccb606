/*
 * Action tied to an action group tag that, when fired, clears the panel's input panel and then
 * clears its combo view.
 */
package trader.option.combo;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ResetAction extends Action2 {

    final ComboPanel panel;

    ResetAction(ComboPanel panel,ActionGroup tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        ComboPanel.getInputPanel(panel).clear();
        ComboPanel.getComboView(panel).clear(true);
    }
}
