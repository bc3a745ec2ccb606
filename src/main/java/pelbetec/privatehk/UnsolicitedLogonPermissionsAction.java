/*
 * Feeds a bare logon message, 35=A with no other fields, to processMessage as SampleData and logs
 * that it was sent.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.SampleData;

import jutils.ArrayUtils;

class UnsolicitedLogonPermissionsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    UnsolicitedLogonPermissionsAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        try {
            final String rawMessage = "35=A";
            // Logged before processing, so it appears even if processing throws; any throwable is
            // logged and swallowed.
            getHandler().log("Permissions update was sent: " + rawMessage);
            // The message goes to getApp(), not to the session argument of perform.
            getApp().processMessage(new SampleData(rawMessage));
        } catch (Throwable thr) {
            getHandler().log(thr.getMessage());
            ArrayUtils.logThrowable(thr);
        }
    }
}
