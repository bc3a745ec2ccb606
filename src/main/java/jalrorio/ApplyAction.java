/*
 * Button action that, when performed, hands the owner builder's current combo to the apply method
 * of the listener the owner holds.
 */
package jalrorio;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

class ApplyAction extends Action2 {
    final ComboBuilder owner;

    ApplyAction(ComboBuilder owner, ActionGroup g, ButtonConfig c) {
        super(g, c);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        ComboBuilder.getListener(owner).apply(ComboBuilder.getCombo(owner));
    }
}
