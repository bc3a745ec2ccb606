package feature.company.fundamentals.types;

/**
 * The sections of a company's fundamentals; KEY is the key a view's section settings keep the
 * shown section under.
 */
public enum SectionType {
	OVERVIEW,
	FINANCIALS,
	CONSENSUS,
	SELECTED,
	QUARTERLY;

	public static final String KEY = "section";

}
