/*
 * Action tied to an action group tag that, when fired, releases the combo view held by its panel.
 */
package trader.option.combo;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ReleaseAction extends Action2 {

    final ComboPanel panel;

    ReleaseAction(ComboPanel panel,ActionGroup tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        ComboPanel.getComboView(panel).release();
    }
}
