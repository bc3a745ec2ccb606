/*
 * Places an option of the chosen right at strike position 0 and one underlying leg, both with the
 * flag true. The sec type given picks the kind: CASH_OPT for IND, STK_OPT for any other.
 */
package jalrorio;

import elrelin.ContractDefinition;
import jfix.SecType;

/** The underlying (stock or index) and one of its options, both with the combo. */
class UnderlyingOptionTemplate extends ComboTemplate {
	private final SecType m_secType;

	UnderlyingOptionTemplate(SecType secType, ComboModel model) {
		super(model);
		m_secType = secType;
		init();
	}

	@Override
	ComboKind getKind() {
		return m_secType == SecType.IND ? ComboDefinitions.CASH_OPT : ComboDefinitions.STK_OPT;
	}

	@Override
	boolean usesRight() {
		return true;
	}

	/** The model's contract of the underlying's sec type on the chosen exchange, else on any. */
	private ContractDefinition underlying() {
		ContractDefinition any = null;
		for (ContractDefinition d : getModel().contracts()) {
			if (d.getSecType() == m_secType) {
				// An exchange match returns at once; otherwise the first contract of the sec type
				// is kept, and null comes back when the model has none.
				if (getExchange().equals(d.getExchange())) {
					return d;
				}
				any = any == null ? d : any;
			}
		}
		return any;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, getRight());
		getOrder().addLeg(1, side(true), underlying());
	}
}
