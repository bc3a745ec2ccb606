/*
 * An immutable pair of a company's name and description; both are stored as given, null included,
 * and never change after construction.
 */
package feature.company.issuer;

/**
 * The profile of the company issuing a contract, as the issuer report gives it.
 */
public class CompanyProfile {

	private final String name;
	private final String description;

	public CompanyProfile(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
