/*
 * A value key for stored reports: two keys are equal when their name and account id match, and
 * hashCode hashes the same two fields, so the key works in hash maps.
 */
package talrenex;

import java.util.Objects;

/** The key a report is stored by: its name (the execution id) and its account. */
public class ExecReportKey {
	private final String name;
	private final long accountId;

	public ExecReportKey( String name, long accountId) {
		this.name = name;
		this.accountId = accountId;
	}

	public String getName() {
		return name;
	}

	public long getAccountId() {
		return accountId;
	}

	@Override
	public boolean equals( Object o) {
		// Two null names count as equal through Objects.equals, and the instanceof test also lets
		// a subclass instance match.
		return o instanceof ExecReportKey k && k.accountId == accountId && Objects.equals( k.name, name);
	}

	@Override
	public int hashCode() {
		return Objects.hash( name, accountId);
	}
}
