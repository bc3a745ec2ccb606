/*
 * An ordered list of TemplateLeg that templates fill with addLeg and that toBuilder turns into a
 * ComboBuilder. Legs keep their insertion order throughout.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import elrelin.ContractDefinition;
import jclient.Contract2;

/** The legs of the combo being ordered, as the template or the leg editors place them. */
public class TemplateLegs {
	private final List<TemplateLeg> m_legs = new ArrayList<TemplateLeg>();

	public void addLeg(double ratio, char side, ContractDefinition contract) {
		m_legs.add(new TemplateLeg(ratio, side, contract));
	}

	public int size() {
		return m_legs.size();
	}

	public TemplateLeg getLeg(int i) {
		return m_legs.get(i);
	}

	public void clear() {
		m_legs.clear();
	}

	/** There are legs and each has its contract. */
	public boolean isComplete() {
		for (TemplateLeg leg : m_legs) {
			if (leg.getContract() == null) {
				return false;
			}
		}
		// An empty list is not complete, even though no leg in it lacks a contract.
		return !m_legs.isEmpty();
	}

	/** A builder of the combo of these legs over the underlying; its submit asks for the combo contract. */
	public ComboBuilder toBuilder(Contract2 underlying, ComboKind kind) {
		ComboBuilder builder = new ComboBuilder(underlying);
		for (TemplateLeg leg : m_legs) {
			// Ratios are rounded to the nearest int, e.g. 1.5 becomes 2 and 0.4 becomes 0.
			// isComplete is not checked here, so a leg with a null contract is passed on as it is.
			builder.addLeg(new LegData((int) Math.round(leg.getRatio()), leg.getSide(), leg.getContract()));
		}
		builder.setKind(kind);
		return builder;
	}
}
