/*
 * On action, dispatches an SSO action built from the menu's items and then records the event with
 * ActionRecorder, in that order.
 */
package scanner.sidecar.vehicle;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SsoActionListener implements ActionListener {
    final SsoLinkMenu menu;

    SsoActionListener(SsoLinkMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SsoAction.DISPATCHER.dispatch(SsoAction.create(menu.items));
        jcolumn.ActionRecorder.record(e);

    }
}
