/*
 * Holds one placed leg: ratio, side and contract, fixed at construction, plus a lock flag, the
 * only part that can change, which starts false.
 */
package jalrorio;

import elrelin.ContractDefinition;

/** One leg a combo template or leg editor placed: ratio, FIX side code, contract (null when not found). */
public class TemplateLeg {
	/**
	 * A double here while LegData takes an int; TemplateLegs.toBuilder rounds it on the way.
	 */
	private final double m_ratio;
	private final char m_side;
	private final ContractDefinition m_contract;
	private boolean m_locked;

	TemplateLeg(double ratio, char side, ContractDefinition contract) {
		m_ratio = ratio;
		m_side = side;
		m_contract = contract;
	}

	public double getRatio() {
		return m_ratio;
	}

	public char getSide() {
		return m_side;
	}

	public ContractDefinition getContract() {
		return m_contract;
	}

	/** A locked leg keeps its exchange when the combo is routed (SMART). */
	public boolean isLocked() {
		return m_locked;
	}

	public void setLocked(boolean locked) {
		m_locked = locked;
	}
}
