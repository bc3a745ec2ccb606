/*
 * Pairs a fixed conid and exclusion flag with a definition slot that setDefinition fills in later.
 */
package elrelin;

/**
 * A leg of a basket's pricing: the leg contract's conid, whether it is left out of the pricing,
 * and its definition once it has been looked up.
 */
public class PricingLeg
{
	private final int conid;
	private final boolean excluded;
	/**
	 * The only changeable field; readers must handle null until the lookup has stored a result.
	 */
	private ContractDefinition definition;

	public PricingLeg( int conid, boolean excluded) {
		this.conid = conid;
		this.excluded = excluded;
	}

	public int getConid() {
		return conid;
	}

	public boolean isExcluded() {
		return excluded;
	}

	/** The leg's definition; null until it has been looked up. */
	public ContractDefinition getDefinition() {
		return definition;
	}

	public void setDefinition( ContractDefinition definition) {
		this.definition = definition;
	}
}
