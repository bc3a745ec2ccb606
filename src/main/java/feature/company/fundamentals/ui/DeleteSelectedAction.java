/*
 * An action in the given action group that, when performed, tells the tokenizer controller's
 * selection handler to delete the current selection.
 */
package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class DeleteSelectedAction extends Action2 {

    final Tokenizer owner;

    DeleteSelectedAction(Tokenizer tokenizer, ActionGroup group) {
        super(group);
        owner = tokenizer;
    }

    @Override
    public void performAction(ActionEvent event) {
        Tokenizer.getController(owner).getSelectionHandler().onDeleteSelected();
    }
}
