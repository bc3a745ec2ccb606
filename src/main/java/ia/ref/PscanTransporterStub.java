/*
 * Provides a process-wide PscanTransporterITF whose request methods only write a debug log line
 * with the server type and ids. It registers no observers and reports port 0 and no URL.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import jutils.ArrayUtils;

import zentalix.DynPscanParams;
import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

/**
 * The class implements the PscanTransporterITF in order to
 * cope with the absence of Pstp in certain systems.
 * It does nothing, but is verbose.
 */
public class PscanTransporterStub implements PscanTransporterITF {
	private static PscanTransporterStub instance = null;

	/**
	 * Created on the first call outside demo mode; the method is synchronized, so concurrent first
	 * calls create one instance.
	 */
	public static synchronized PscanTransporterStub getInstance() {
		if (BetaTask.demoMode) {
			return instance;
		}

		if (instance == null) {
			instance = new PscanTransporterStub();
		}
		return instance;
	}

	/**
	 * The private constructor leaves getInstance as the only way to obtain an instance.
	 */
	private PscanTransporterStub() {
	}

	/**
	 * Observers are not kept, so none is ever notified.
	 */
	@Override
	public void addPscanTransporterObserver(PscanTransporterObserverITF observer) {
	}

	@Override
	public void removePscanTransporterObserver(PscanTransporterObserverITF observer) {
	}

	@Override
	public void requestClosingVols(PscanTransporterITF.PscanServerType serverType, Set<ContractID> contractIds) {
		// contractIds is turned into an array for the message, so it must not be null.
		ArrayUtils.logDebug("IA-Demo: not supported closing vol request | " + serverType + " | " + Arrays.toString(contractIds.toArray()));
	}

	@Override
	public void requestTps(PscanTransporterITF.PscanServerType serverType, String account, Expiry expiry, Double spotPrice, Map<ContractID, DynPscanParams> paramsMap) {
		// Only the server type and account are logged; the expiry, spot price and parameters map
		// are ignored.
		ArrayUtils.logDebug("IA-Demo: not supported TPS request | " + serverType + " | " + account);
	}

	@Override
	public void requestTps(PscanTransporterITF.PscanServerType serverType, String ibPscanArn, Expiry expiry, Double ibPscanConviction, Set<ContractID> contractIds) {
		// Expiry and conviction are not logged.
		ArrayUtils.logDebug("IA-Demo: not supported pscan request | " + serverType + " | " + ibPscanArn + " | " + Arrays.toString(contractIds.toArray()));
	}

	@Override
	public void requestTps(PscanTransporterITF.PscanServerType serverType, String ibPscanArn, Set<ContractID> contractIds) {
		ArrayUtils.logDebug("IA-Demo: not supported pscan request | " + serverType + " | " + ibPscanArn + " | " + Arrays.toString(contractIds.toArray()));
	}

	@Override
	public int usedPort() {
		return 0;
	}

	@Override
	public Properties usedURL() {
		return null;
	}
}
