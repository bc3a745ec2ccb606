/*
 * Reporting period identified by id. equals and hashCode use only the id, so two periods that
 * differ only in display name count as the same map key.
 */
package feature.company.fundamentals.data;

/**
 * A reporting period of a financial statement (e.g. a fiscal year or quarter), by id, with the
 * name its column shows.
 */
public class Period {

	private final String id;
	private final String displayName;

	public Period(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public String id() {
		return id;
	}

	public String displayName() {
		return displayName;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Period && id.equals(((Period) o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
