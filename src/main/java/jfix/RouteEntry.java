/*
 * Mutable routing table row whose flags and options are queried by position and by token.
 */
package jfix;

/**
 * One route of the routing table: the route, its description, its flags (a '1' at position n
 * sets flag n) and its options (numbers separated by commas).
 */
public class RouteEntry {
	private String route;
	private String description;
	/**
	 * Flags and options default to "", and the setters turn null into "", so the queries never see
	 * null.
	 */
	private String flags = "";
	private String options = "";

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFlags(String flags) {
		this.flags = flags == null ? "" : flags;
	}

	public void setOptions(String options) {
		this.options = options == null ? "" : options;
	}

	public boolean hasFlag(int flag) {
		// With flags "0101", hasFlag(1) and hasFlag(3) are true, hasFlag(2) is false, and a
		// negative or out-of-range flag such as 9 is false.
		return flag >= 0 && flag < flags.length() && flags.charAt(flag) == '1';
	}

	public boolean hasOption(int option) {
		for (String token : options.split(",")) {
			// Whole tokens are compared after trimming: with options "3, 12", hasOption(12) is
			// true and hasOption(1) is false. Empty options split to a single "" and match
			// nothing.
			if (token.trim().equals(String.valueOf(option))) {
				return true;
			}
		}
		return false;
	}
}
