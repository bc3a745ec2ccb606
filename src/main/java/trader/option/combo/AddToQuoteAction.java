/*
 * Action tied to an action group tag that, when fired, runs its combo panel's add-to-quote
 * handling.
 */
package trader.option.combo;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class AddToQuoteAction extends Action2 {

    final ComboPanel panel;

    AddToQuoteAction(ComboPanel panel,ActionGroup tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent e) {
        panel.onAddToQuotePanel();
    }
}
