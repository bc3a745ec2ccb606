/*
 * Button listener that reads the spread from the window's spread panel, hands it to the window's
 * session if it is resolvable, and then closes the window.
 */
package feature.customspread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes the edited spread on when it is resolvable, then closes the window. */
class SpreadApplyListener implements ActionListener {

    final SpreadWindowComponent controller;

    SpreadApplyListener(SpreadWindowComponent controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final boolean fully_unrolled = CustomSpread.fully_unrolled;
        CustomSpread spread = SpreadWindowComponent.spreadPanelOf(controller).getSpread();
        if (!fully_unrolled) {
            if (!spread.isResolvable()) {
                // Returning early means nothing is applied and the window stays open.
                return;
            }
            SpreadWindowComponent.sessionOf(controller).apply(spread);
        }
        SpreadWindowComponent.closeWindowOf(controller);
    }
}
