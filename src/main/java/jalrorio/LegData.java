/*
 * Holds one leg's fixed ratio, side and definition, plus a contract that may be set later, and
 * turns them into a ComboLeg. toComboLeg takes conid and exchange from the set contract when there
 * is one and from the definition otherwise. Calling it before setContract therefore still yields a
 * leg built from the definition.
 */
package jalrorio;

import elrelin.ContractDefinition;

import jclient.Contract2;

/**
 * One leg of a combo being built: its ratio, its side (FIX Side code), the definition of its
 * contract and, once known, the contract.
 */
public class LegData {
	private final int m_ratio;
	private final char m_side;
	private final ContractDefinition m_details;
	/**
	 * Stays null until setContract; the only field that can change.
	 */
	private Contract2 m_contract;

	public LegData(int ratio, char side, ContractDefinition details) {
		m_ratio = ratio;
		m_side = side;
		m_details = details;
	}

	public int getRatio() {
		return m_ratio;
	}

	public char getSideCode() {
		return m_side;
	}

	public ContractDefinition getContractDetails() {
		return m_details;
	}

	public Contract2 getContract() {
		return m_contract;
	}

	public void setContract(Contract2 contract) {
		m_contract = contract;
	}

	/** Whether the leg is an option of the right (its FIX PutOrCall code). */
	public boolean hasRight(char right) {
		// A leg with no definition never has a right.
		return m_details != null && m_details.getRightCode() == right;
	}

	/** The leg as the combo's leg definition has it: conid, ratio, side and exchange. */
	ComboLeg toComboLeg() {
		// Example: with no contract but a definition, conid and exchange come from the definition;
		// with neither, conid is 0 and exchange null.
		int conid = m_contract != null ? m_contract.getConid() : m_details != null ? m_details.getConid() : 0;
		String exchange = m_contract != null ? m_contract.getExchange() : m_details != null ? m_details.getExchange() : null;
		ComboLeg leg = new ComboLeg(conid, m_ratio, m_side, exchange, m_details);
		// Set even when null, so the ComboLeg carries the same contract as this leg.
		leg.setContract(m_contract);
		return leg;
	}
}
