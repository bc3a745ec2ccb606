/*
 * Creates a ResultHandler bound to itself and hands it out as the listener for combo requests.
 * Every Response that comes back is routed by its error flag to the target ContractListener.
 */
package jalrorio;

import trader.common.data.ContractListener;

/**
 * Takes the answers to a combo editor's requests (through its ResultHandler) on the event thread
 * and passes the combo contract, or the error, to the editor's contract listener.
 */
class ComboController {
	final ResponseDispatcher dispatcher = new ResponseDispatcher();
	private final ResultHandler m_handler = new ResultHandler(this);
	private final ContractListener m_target;

	ComboController(ContractListener target) {
		m_target = target;
	}

	/** The listener the combo requests are made with. */
	ResponseListener getHandler() {
		return m_handler;
	}

	void onResult(Response response) {
		// Each response makes exactly one call: onError with the error, or onContract with the
		// contract, never both.
		if (response.isError()) {
			m_target.onError(response.getError());
		} else {
			m_target.onContract(response.getContract());
		}
	}
}
