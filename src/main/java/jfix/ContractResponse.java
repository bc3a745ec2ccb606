/*
 * Carries the contract a lookup found back to its caller as a Message; the contract is set once at
 * construction and never replaced.
 */
package jfix;

import jclient.Contract2;

import jutils.Message;

/**
 * The answer to a contract lookup: the contract found.
 */
public class ContractResponse implements Message {
	private final Contract2 m_contract;

	public ContractResponse(Contract2 contract) {
		m_contract = contract;
	}

	public Contract2 contract() {
		return m_contract;
	}
}
