/*
 * Takes the contract of the row selected in the main grid, not of the component the hotkey came
 * from. It builds the tape test frame class by reflection with that contract and passes the
 * hotkey's label to the frame's setConfigurationString. A missing row or an invalid contract shows
 * a message and stops. Any reflective failure is handed to ArrayUtils.reportError instead of
 * propagating.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;

import jutils.ArrayUtils;

/**
 * Opens the tape test frame for the contract of the selected row, configured by the parameters
 * line.
 */
class TapeTestFrameAction extends PrivateHotkeyAction {
	final SimulationMgr owner;

	TapeTestFrameAction(SimulationMgr owner, String s){
		super(s);
		this.owner = owner;
	}
    @Override
    public void perform(ClientApp presentation, Component component) {
		try {
			RowItem ri = client().grid().selectedRow();
			if (ri == null){
				getHandler().showMessage("Please select a valid row in main table");
				return;
			}
			Contract2 contract = ri.contract();
			if (Contract2.isInvalid( contract) ) {
                getHandler().showMessage("Please select a valid EC in main table");
                return;
			}
			String smm = getLabel();
			// Loaded by name, so this package has no compile-time link to the tape feature; any
			// lookup or invocation failure lands in the catch below.
			Class<?> tfc = Class.forName("feature.tape.TapeTestFrame");

			// getConstructor finds only a public constructor whose single parameter is exactly
			// Contract2.
			Constructor<?> c = tfc.getConstructor(Contract2.class);
			Object tapeTestFrame = c.newInstance(contract);
			// getDeclaredMethod finds only methods declared on that class itself, not inherited
			// ones.
			Method m = tfc.getDeclaredMethod("setConfigurationString", String.class);
			m.invoke(tapeTestFrame, smm);
		} catch (Exception e) {
			ArrayUtils.reportError( e);
		}
    }
}
