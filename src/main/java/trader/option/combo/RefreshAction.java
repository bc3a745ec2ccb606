/*
 * Action tied to an action group tag that, when fired, refreshes the combo view held by its panel.
 */
package trader.option.combo;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class RefreshAction extends Action2 {

    final ComboPanel panel;

    RefreshAction(ComboPanel panel,ActionGroup tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        ComboPanel.getComboView(panel).refresh();
    }
}
