/*
 * Scope identified by id alone; equals and hashCode use only the id, so any Scope with the same id
 * works as the same key in GroupSet.
 */
package feature.company.fundamentals.data;

/**
 * Which statements a financial section shows (e.g. annual or interim), by id.
 */
public class Scope {

	private final String id;

	public Scope(String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Scope && id.equals(((Scope) o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
