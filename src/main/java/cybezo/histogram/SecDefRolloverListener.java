/*
 * Turns sec def responses into contracts for an HmdsQueryView. A contract passed to
 * onContractResolved marks the next response as a rollover. process takes that contract, clears
 * it, and hands each chosen sec def to a SecDefResultTask, which calls the host's onContract or
 * onRollover. Rollover responses are counted, and a RolloverDoneTask runs once that count equals
 * getRequestCount. Spreads go through a SpreadCallback, and choice lists from onSecDefsReceived go
 * to a SecDefChoiceTask.
 */
package cybezo.histogram;

import feature.customspread.CustomSpread;
import feature.customspread.SpreadAction;

import java.awt.Window;

import jclient.ClientApp;
import jclient.ClientUser;
import jclient.Contract2;
import jclient.SecDefHandler;
import elrelin.SecDefRequest;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefListener;
import elrelin.SecDefResponse;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

public class SecDefRolloverListener extends SecDefHandler implements SecDefListener, SpreadAction {

	private static ClientApp getClientInstance() {
		return ClientApp.getInstance();
	}

	private final HmdsQueryView host;
	private Contract2 pendingContract;
	private final ClientApp client;
	private int rolloverCount;

	public SecDefRolloverListener(final ClientApp client, final HmdsQueryView host) {
		this.host = host;
		this.client = client;
	}

	@Override
	public void process(final SecDefResponse secDefsResult) {
		final boolean z = IndicativeContractResolver.isTestMode;
		final ChoiceList rawSecDefs = secDefsResult.getSecDefs();
		final int secDefCount = rawSecDefs.size();

		int secDefCountToProcess = secDefCount;
		if (!z) {
			if (secDefCountToProcess <= 0) {
				ArrayUtils.error("No sec def back from ccp for " + host);
			}
			secDefCountToProcess = 0;
		}

		// Reading and then clearing pendingContract ties it to this one response, so a later
		// response without a new onContractResolved is handled as a plain contract.
		final Contract2 oldContract = pendingContract;
		pendingContract = null;
		int rolloverProcessed = 0;
		// This local shadows the rolloverCount field, which is reached through this.rolloverCount
		// below.
		int rolloverCount = 0;
		if (oldContract != null) {
			rolloverProcessed = secDefCount;
			rolloverCount = 1;
			if (!z) {
				if (rolloverProcessed > rolloverCount) {
					// someting strange, for now process first one
					ArrayUtils.warning("More than one secDefs returned for rollover, using 1st");
				}
				rolloverProcessed = 1;
				rolloverCount = secDefCount;
			}
			// Outside test mode, a rollover uses at most the first sec def: 3 sec defs give min(1,
			// 3) = 1, and 0 give 0. In test mode all are used and DebugFlags.state is toggled.
			secDefCountToProcess = Math.min(rolloverProcessed, rolloverCount);
			++this.rolloverCount;
			if (z) {
				DebugFlags.state = !DebugFlags.state;
				secDefCountToProcess = secDefCount;
			}
		} else {
			secDefCountToProcess = secDefCount;
		}

		ArrayUtils.debug("1. secDefCountToProcess: " + secDefCountToProcess + " start replacing ec");
		for (int i = 0; i < secDefCountToProcess; i++) {
			final ContractDefinition rawSecDef = rawSecDefs.get(i);
			final Contract2 contract = client.contractFactory.create(rawSecDef);
			// Each contract is delivered through a client task that carries oldContract, which is
			// null for a non-rollover; in test mode the method returns after the first one.
			getClientInstance().runTask(new SecDefResultTask(this, oldContract,contract));
			if (z) {
				return;
			}
		}
		ArrayUtils.debug("2. rolloverProcessed: " + this.rolloverCount + " start updateWithSecDef ");
		if (!z) {
			if (this.rolloverCount == getRequestCount()) {
				getClientInstance().runTask(new RolloverDoneTask(this));
			}
			ArrayUtils.debug("3. rolloverProcessed: " + this.rolloverCount + " finished updateWithSecDef ");
		}
	}

	@Override
	public Window getWindow() {
		return host.getWindow();
	}

	@Override
	public void onSecDefsReceived(final ClientUser user,
			final ChoiceList secDefs, final SecDefRequest reqData) {
		final boolean z = IndicativeContractResolver.isTestMode;
		if (!z) {
			if (secDefs.size() == 0) {
				ArrayUtils.error("Error: no sec defs");
				return;
			}
			// A non-empty choice list is handed to a SecDefChoiceTask; in test mode the method
			// does nothing.
			getClientInstance().runTask(new SecDefChoiceTask(this, secDefs));
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onContractResolved(final Contract2 ec,
			final SecDefResponse contractResult) {
		pendingContract = ec;
	}

	@Override
	public void accept(final ClientUser dm, final CustomSpread spread) {
		final boolean z = IndicativeContractResolver.isTestMode;
		if (spread != null) {
			final SpreadCallback callback = new SpreadCallback(this, spread);
			if (!z) {
				// A null spread is ignored. Outside test mode, a spread that is already resolvable
				// gets its callback queued through ArrayUtils.invokeLater. Otherwise resolveStocks
				// is asked to call the callback back.
				if (spread.isResolvable()) {
					ArrayUtils.invokeLater(callback);
					if (!z) {
						return;
					}
				}
			}
			spread.resolveStocks(callback);
		}
	}

	private void updateFromSecDef(final ContractDefinition rawSecDef) {
		final Contract2 contract = client.contractFactory.create(rawSecDef);
		// A null contract from the factory is dropped rather than sent to the host.
		if (contract != null) {
			host.onContract(contract);
		}
	}

	static HmdsQueryView getHost(SecDefRolloverListener listener) {
		return listener.host;
	}

	static void updateWithSecDef(SecDefRolloverListener listener, ContractDefinition rawSecDef) {
		listener.updateFromSecDef(rawSecDef);
	}
}
