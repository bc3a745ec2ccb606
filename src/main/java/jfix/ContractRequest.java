/*
 * A lookup request that adds the kind of answer wanted to the lookup fields it inherits.
 */
package jfix;

/**
 * A contract lookup that says what it wants back (6559, picked here: 1 one contract, 2 every
 * matching contract).
 */
public class ContractRequest extends LookupRequest {
	/**
	 * Starts at 1 (one contract) until setRequestKind changes it.
	 */
	private int m_requestKind = 1;

	public int getRequestKind() {
		return m_requestKind;
	}

	public void setRequestKind(int requestKind) {
		m_requestKind = requestKind;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		super.writeTo(buffer);
		// Written after the fields LookupRequest writes, so 6559 follows them in the body.
		appendInt(buffer, 6559, m_requestKind);
	}
}
