package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

class SimulationMgr$145 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$145(SimulationMgr this$0, String property_label) {
        owner = this$0;
        super(property_label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        // A failed DDE init is ignored so the request simulation below is still tried.
        try {
            session.initDde();
        } catch (Exception ex) {
        }

        try {
            String param = getLabel();
            // The message does not stop the request below; any failure there is logged by the
            // catch.
            if (ArrayUtils.isEmpty(param))
                ArrayUtils.showMessage("For DDE request parameters must be initialized");
            session.getDdeManager().getRequestHandler().simulateRequest(param.trim());
        } catch (Exception ex) {
            ArrayUtils.logException("DDE request simulation failed.", ex);
        }
    }
}
