/*
 * Represents one leg of a combo. It wraps the base leg's conid, ratio and side, and adds the
 * exchange the leg is routed to and its contract definition, if there is one. The symbol,
 * underlying, currency and sec type are read from that definition. When there is no definition,
 * they fall back to null, or to SecType.NONE for the sec type. getKey joins conid, ratio, side and
 * exchange into the string a combo key is built from.
 */
package jalrorio;

import elrelin.ContractDefinition;

import jclient.Contract2;

import jfix.SecType;

/**
 * A leg of a combo's leg definition: the leg contract's conid, ratio and side, the exchange it is
 * routed to, and the leg contract's definition where known.
 */
public class ComboLeg extends elrelin.ComboLeg {
	private final String m_exchange;
	private final ContractDefinition m_details;

	public ComboLeg(int conid, int ratio, char side, String exchange, ContractDefinition details) {
		// A leg made without a definition gets an empty display name rather than a null one.
		super(conid, ratio, side, details == null ? "" : details.getDisplayName());
		m_exchange = exchange;
		m_details = details;
	}

	/**
	 * Stays null until the package sets it through setContract.
	 */
	private Contract2 m_contract;

	/** The leg contract; null while the leg is known only by its definition. */
	public Contract2 contract() {
		return m_contract;
	}

	/** The leg contract, as contract() gives it. */
	public Contract2 getContract() {
		return m_contract;
	}

	void setContract(Contract2 contract) {
		m_contract = contract;
	}

	public int contractId() {
		return getConid();
	}

	/** The leg's side (FIX Side code). */
	public char side() {
		return action();
	}

	public ContractDefinition getContractDefinition() {
		return m_details;
	}

	public String getExchange() {
		return m_exchange;
	}

	/** The leg contract's definition; null while not known. */
	public ContractDefinition getDetails() {
		return m_details;
	}

	public String getSymbol() {
		return m_details == null ? null : m_details.getSymbol();
	}

	public String getUnderlying() {
		return m_details == null ? null : m_details.getUnderlyingName();
	}

	public String getCurrency() {
		return m_details == null ? null : m_details.getCurrency();
	}

	public SecType getSecType() {
		return m_details == null ? SecType.NONE : m_details.getSecType();
	}

	/** The leg as its combo key names it: conid, ratio, side and exchange. */
	String getKey() {
		// Example: conid 123, ratio 2, side '1' and exchange "SMART" give "123_2_1_SMART". A null
		// exchange appears as "null".
		return getConid() + "_" + ratio() + "_" + action() + "_" + m_exchange;
	}
}
