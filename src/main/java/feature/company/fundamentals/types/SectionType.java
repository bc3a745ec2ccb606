/*
 * Enumerates the fundamentals sections and maps each one to the panel parts it shows.
 */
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

	/**
	 * The parts this section shows, each in its own panel: the consensus section shows its
	 * periods, the selected periods and the quarterly estimates; any other section itself.
	 */
	public SectionItem[] getItems() {
		// CONSENSUS expands to three panels: itself, SELECTED and QUARTERLY. FINANCIALS gives one
		// panel, and so do SELECTED and QUARTERLY on their own. Each call builds a new array.
		if (this == CONSENSUS) {
			return new SectionItem[] { new SectionItem(CONSENSUS), new SectionItem(SELECTED), new SectionItem(QUARTERLY) };
		}
		return new SectionItem[] { new SectionItem(this) };
	}
}
