/*
 * Pairs a title with a nested Info holding the report id and the enabled flag. The constructor
 * builds the Info itself, and Info's package-private constructor keeps other packages from making
 * one directly.
 */
package feature.company.fundamentals;

/** A report of a contract's fundamentals a report table lists: its id, its title, whether it is enabled. */
public class ReportEntry {

	private final Info info;
	private final String title;

	public ReportEntry(String id, String title, boolean enabled) {
		this.info = new Info(id, enabled);
		this.title = title;
	}

	public Info getInfo() {
		return info;
	}

	public String getTitle() {
		return title;
	}

	public static class Info {
		private final String id;
		private final boolean enabled;

		Info(String id, boolean enabled) {
			this.id = id;
			this.enabled = enabled;
		}

		public String getId() {
			return id;
		}

		public boolean isEnabled() {
			return enabled;
		}
	}
}
