/*
 * Pairs a display label tag with an abbreviation tag for a reporting period and offers shared
 * constants for the periods in use. Instances are immutable. Tags.NONE fills the abbreviation of
 * periods that have none, and both slots of NONE.
 */
package feature.company.ratios;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

public class Interval {

	public final static Interval NONE = new Interval(Tags.NONE, Tags.NONE);
	public final static Interval TWELVE_MONTHS = new Interval(new Tag("12_months"), Tags.NONE);
	public final static Interval LAST_10_DAYS = new Interval(new Tag("last_10_days"), Tags.NONE);
	public final static Interval TRAILING_12_MONTHS = new Interval(new Tag("trailing_12_months"), new Tag("trailing_12_months_abbr"));
	public final static Interval MOST_RECENT_FISCAL_YEAR = new Interval(new Tag("most_recent_fiscal_year"), new Tag("most_recent_fiscal_year_abbr"));
	public final static Interval MOST_RECENT_QUARTER = new Interval(new Tag("most_recent_quarter"), new Tag("most_recent_quarter_abbr"));
	/**
	 * Like TWELVE_MONTHS and LAST_10_DAYS, this period has no abbreviation, so a short-form
	 * display gets Tags.NONE.
	 */
	public final static Interval FIRST_HISTORICAL_FISCAL_YEAR = new Interval(new Tag("first_historical_fiscal_year"), Tags.NONE);
	public final static Interval MRQ_1_YEAR_AGO = new Interval(new Tag("most_recent_quarter_1_year_ago"), new Tag("MRQ_1_year_ago"));
	public final static Interval TTM_OVER_TTM = new Interval(new Tag("TTM_over_TTM"), new Tag("TTM_over_TTM_abbr"));
	public final static Interval FIVE_YEARS = new Interval(new Tag("5_years"), new Tag("5_years_abbr"));
	public final static Interval THREE_YEARS = new Interval(new Tag("3_years"), new Tag("3_years_abbr"));
	
	private final Tag label;
	private final Tag abbreviation;
	
	public Tag getLabel() {
		return label;
	}
	
	public Tag getAbbreviation() {
		return abbreviation;
	}
	
	public Interval(Tag label, Tag abbr) {
		this.label = label;
		this.abbreviation = abbr;
	}
	
	@Override
	public String toString() {
		// Both tags must be non-null, since getText is called on each.
		return "Interval [" + label.getText() + "/" + abbreviation.getText() + "]";
	}
	

}
