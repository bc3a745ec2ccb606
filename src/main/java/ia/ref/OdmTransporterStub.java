package ia.ref;

import java.util.Properties;

import jutils.ArrayUtils;

import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterITF;
import bravania.OdmTransporterObserverITF;

/**
 * The class implements the OdmTransporterITF in order to
 * cope with the absence of Bravania in the demo system.
 * It does nothing, but is verbose.
 */
public class OdmTransporterStub implements OdmTransporterITF {
	private static OdmTransporterStub instance = null;

	/**
	 * Lazily created under the class lock. In demo mode it returns the current instance without
	 * creating one, so it stays null until a non-demo call.
	 */
	public static synchronized OdmTransporterStub getInstance() {
		if (BetaTask.demoMode) {
			return instance;
		}

		if (instance == null) {
			instance = new OdmTransporterStub();
		}
		return instance;
	}
	
	@Override
	public void requestOnDemand(OdmRequestRegisterITF odmreqreg) {
		// Only logs; nothing is sent, and observers are never stored or called.
		ArrayUtils.dump("IA Warn! Bravania is not supported in demo system!"); 		
	}

	@Override
	public void addOdmTransporterObserver(OdmTransporterObserverITF odmTtiobs) {
	}

	@Override
	public void removeOdmTransporterObserver(OdmTransporterObserverITF odmTtiobs) {
	}

	@Override
	public int usedPort() {
		// Port 0 and a null URL are returned, so callers must handle both.
		return 0;
	}

	@Override
	public Properties usedURL() {
		return null;
	}
}
