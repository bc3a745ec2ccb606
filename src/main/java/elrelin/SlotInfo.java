/*
 * Static wrapper over ContractDefinition.isContractMatchedCached that guards against null, so a
 * null definition counts as unmatched.
 */
package elrelin;

/**
 * Matching of a contract definition against its listed contract (ContractDefinition.isContractMatched).
 */
public class SlotInfo
{
	/** True when the definition is a future whose listed contract's ratio fits it (see isContractMatchedCached). */
	public static boolean matches( ContractDefinition definition) {
		return definition != null && definition.isContractMatchedCached();
	}
}
