/*
 * One static test decides whether tape settings need their contract details loaded before the tape
 * shows them.
 */
package feature.tape;

import belvalio.chart.ChartSource;
import belvalio.chart.ChartSourceKey;

/**
 * What a tape does with the chart settings it is given.
 */
final class ContractActionHandler {

	private ContractActionHandler() {
	}

	/**
	 * Whether the contract's details must be loaded before the tape shows it: a contract is loaded,
	 * a spread (resolved on its own) and empty settings are not.
	 */
	static boolean requiresContractLoad(ChartSource settings) {
		// EMPTY is compared by reference. A null source, the EMPTY instance, or any source that
		// carries a SPREAD value gives false; anything else, such as a plain contract source,
		// gives true.
		return settings != null && settings != ChartSource.EMPTY && settings.get(ChartSourceKey.SPREAD) == null;
	}
}
