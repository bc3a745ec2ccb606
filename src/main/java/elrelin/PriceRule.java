/*
 * Immutable pair of a label and an untyped value; readers must know what type the value holds.
 */
package elrelin;

/**
 * The price rule of a contract definition: its label (trade-assist column) and value (summary column).
 */
public class PriceRule
{
	private final String label;
	private final Object value;

	public PriceRule( String label, Object value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public Object getValue() {
		return value;
	}
}
