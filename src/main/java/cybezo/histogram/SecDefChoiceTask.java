/*
 * Runnable that walks the ChoiceList in its iteration order and passes each ContractDefinition to
 * the listener's updateWithSecDef; an empty list does nothing.
 */
package cybezo.histogram;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;

/**
 * Hands each security definition of a lookup answer, as a contract, to the listener's host view.
 */
class SecDefChoiceTask implements Runnable {
	final ChoiceList secDefs;
	final SecDefRolloverListener owner;

	SecDefChoiceTask(final SecDefRolloverListener listener, final ChoiceList secDefs) {
		owner = listener;
		this.secDefs = secDefs;
	}

	@Override
	public void run() {
		for (ContractDefinition secDef : secDefs) {
			SecDefRolloverListener.updateWithSecDef(owner, secDef);
		}
	}
}
