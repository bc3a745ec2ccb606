/*
 * Binds an ActionListener to one spread window component. Any event, whatever its source, closes
 * that component's window through a static helper.
 */
package feature.customspread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel and Escape: close the spread window without applying. */
class EscapeAction implements ActionListener {
    final SpreadWindowComponent owner;

    EscapeAction(SpreadWindowComponent owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SpreadWindowComponent.closeWindowOf(owner);
    }
}
