/*
 * Links a SelectionOwner's selection to focus: gaining focus calls restoreSelection and losing
 * focus calls clearSelection, and the event details are not read.
 */
package feature.activitymonitor.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusSelectionListener extends FocusAdapter {

    final SelectionOwner owner;

    FocusSelectionListener(SelectionOwner owner) {

        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        owner.restoreSelection();
    }


    @Override
    public void focusLost(FocusEvent focusEvent) {
        owner.clearSelection();
    }

}
