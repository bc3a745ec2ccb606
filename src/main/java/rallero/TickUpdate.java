/*
 * Immutable update about a data farm, carrying only the name of the farm concerned.
 */
package rallero;

/**
 * A state update a data farm sends about itself, named by the farm.
 */
public class TickUpdate {
	private final String name;

	public TickUpdate(String name) {
		this.name = name;
	}

	/** The farm the update is about. */
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "TickUpdate " + name;
	}
}
