/*
 * Immutable holder of the value text an Item is given through setMatch.
 */
package feature.company.fundamentals.data.consensus;

/** The reported value an estimate item is matched with. */
public class MatchedEstimate {

	private final String value;

	public MatchedEstimate(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
