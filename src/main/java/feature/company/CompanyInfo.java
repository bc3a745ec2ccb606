/*
 * An immutable record of five values fixed at construction. The no-argument constructor gives an
 * entry that is not available and whose four texts are all null, so callers test isAvailable
 * before reading the names. No value is checked; nulls pass through the getters unchanged.
 */
package feature.company;

/**
 * The company behind a contract as its definition names it: the name and the three levels of its
 * industry classification. The component made without arguments stands for the company-information
 * feature of the session.
 */
public class CompanyInfo {

	private final boolean available;
	private final String name;
	private final String industry;
	private final String category;
	private final String subcategory;

	public CompanyInfo() {
		this(false, null, null, null, null);
	}

	/**
	 * @param available whether the information may be shown for the contract's type
	 */
	// guess: the three parts of the definition's "a|b|c" text are industry, category, subcategory
	public CompanyInfo(boolean available, String name, String industry, String category, String subcategory) {
		this.available = available;
		this.name = name;
		this.industry = industry;
		this.category = category;
		this.subcategory = subcategory;
	}

	public boolean isAvailable() {
		return available;
	}

	public String getName() {
		return name;
	}

	public String getIndustry() {
		return industry;
	}

	public String getCategory() {
		return category;
	}

	public String getSubcategory() {
		return subcategory;
	}
}
