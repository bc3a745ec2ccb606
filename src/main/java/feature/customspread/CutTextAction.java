/*
 * Swing text action that cuts the selection of the event's text component through SpreadControl,
 * doing nothing for an absent or read-only component unless CustomSpread.fully_unrolled is set.
 */
package feature.customspread;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/** Runs the cut on the focused text component when it is editable. */
class CutTextAction extends TextAction {

    final SpreadControl owner;

    CutTextAction(SpreadControl owner, String action) {
        super(action);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final boolean fully_unrolled = CustomSpread.fully_unrolled;
        // TextAction resolves the component from the event source, or else from the focused text
        // component.
        JTextComponent component = getTextComponent(e);
        if (!fully_unrolled && component == null) return;
        if (fully_unrolled || component.isEditable()) {
            SpreadControl.cutSelection(component);
        }
    }
}
