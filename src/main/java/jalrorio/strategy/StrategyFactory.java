/*
 * Wraps a contract listener so that both of its callbacks are re-posted to the Swing event thread,
 * whichever thread delivers them. The post is always deferred with invokeLater, even when the
 * caller is already on the event thread.
 */
package jalrorio.strategy;

import javax.swing.SwingUtilities;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Makes the callbacks of strategy requests: the answer (the strategy's contract or the reason none
 * came) reaches the wrapped listener on the Swing event thread.
 */
public class StrategyFactory {

	public ContractListener wrap(final ContractListener listener) {
		return new ContractListener() {
			@Override
			public void onContract(Contract2 contract) {
				SwingUtilities.invokeLater(() -> listener.onContract(contract));
			}

			@Override
			public void onError(String message) {
				SwingUtilities.invokeLater(() -> listener.onError(message));
			}
		};
	}
}
