/*
 * Toolbar action that deletes the model on the selected row, then sends the controller that row
 * again so the page updates its dependent state.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ActionGroup;

class DeleteModelAction extends TagAction {
    final PageController page;

    DeleteModelAction(final PageController pageIn, final ActionGroup actionGroupIn) {
        super(actionGroupIn);
        page = pageIn;
    }

    @Override
    public void perform(final ActionEvent event) {
        page.getCalendarPanel().onDeleteModel();
        // Re-reads the selection after the delete request, since onDeleteModel may have started
        // asynchronous work.
        page.onRowSelected(page.getPage().tablePanel().table().getSelectdRow());
    }
}
