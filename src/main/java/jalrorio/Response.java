/*
 * Carries either a combo contract or an error text. isError looks only at the contract, so a null
 * contract counts as an error even when the error text is null.
 */
package jalrorio;

import jclient.Contract2;

/** The server's answer to a combo request: the combo contract, or the error text. */
public class Response {
	private final Contract2 m_contract;
	private final String m_error;

	public Response(Contract2 contract, String error) {
		m_contract = contract;
		m_error = error;
	}

	public Contract2 getContract() {
		return m_contract;
	}

	public String getError() {
		return m_error;
	}

	public boolean isError() {
		return m_contract == null;
	}
}
