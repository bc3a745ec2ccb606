/*
 * Immutable wrapper of a column's type code string; it does not override equals, so compare kinds
 * by typeCode().
 */
package feature.company.fundamentals.data;

/**
 * The kind of a statement column, by the type code the report gives (e.g. UPD, CLA, CSP, RES).
 */
public class EntryKind {

	private final String typeCode;

	public EntryKind(String typeCode) {
		this.typeCode = typeCode;
	}

	public String typeCode() {
		return typeCode;
	}
}
