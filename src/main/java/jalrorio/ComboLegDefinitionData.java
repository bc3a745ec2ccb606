/*
 * Holds the leg definition's settings; it is never instantiated and only carries the nested enum.
 */
package jalrorio;

/**
 * Settings of the leg definition of a combo.
 */
public final class ComboLegDefinitionData {

	private ComboLegDefinitionData() {
	}

	/** Whether the server may simplify the legs (reduce the ratios by their common factor). */
	public enum LegSimplifyAction {
		NONE,
		REDUCE
	}
}
