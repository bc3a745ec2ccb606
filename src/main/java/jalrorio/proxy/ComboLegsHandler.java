/*
 * Delivers the outcome of a combo security-definition request to every waiting client that is a
 * ContractListener; other objects in the vector are skipped without notice. Only the first choice
 * of the response is used, converted through the application's contract cache once for each
 * listener. A null response, or one with no choices, becomes an error for each listener instead.
 */
package jalrorio.proxy;

import java.util.Vector;

import elrelin.ChoiceList;
import elrelin.SecDefResponse;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SecDefProcessor;

import trader.common.data.ContractListener;

/**
 * The server's answer to a combo asked for the clients in the vector (ComboDataLoader.requestLegCombo):
 * the combo contract goes to each of them that listens for contracts.
 */
public class ComboLegsHandler implements SecDefProcessor {
	private final Vector m_clients;

	public ComboLegsHandler(Vector clients) {
		m_clients = clients;
	}

	@Override
	public void process(SecDefResponse response) {
		ChoiceList choices = response == null ? null : response.getChoices();
		for (Object client : m_clients) {
			if (!(client instanceof ContractListener)) {
				continue;
			}
			if (choices == null || choices.isEmpty()) {
				((ContractListener) client).onError("no combo contract");
			} else {
				Contract2 contract = ClientApp.getInstance().getContractCache()
						.toContract(choices.iterator().next());
				((ContractListener) client).onContract(contract);
			}
		}
	}
}
