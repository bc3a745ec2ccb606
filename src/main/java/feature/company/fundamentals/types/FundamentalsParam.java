package feature.company.fundamentals.types;

/**
 * Keys of the parameters a fundamentals view is opened with.
 */
public enum FundamentalsParam {
	/** The link or panel the view was opened from. */
	SOURCE
}
