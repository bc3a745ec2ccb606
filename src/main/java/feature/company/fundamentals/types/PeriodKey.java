/*
 * Immutable wrapper around a Period for the section settings; the wrapper has no equals, and the
 * Period inside compares by id.
 */
package feature.company.fundamentals.types;

import feature.company.fundamentals.data.Period;

/**
 * The period a financial section is shown for, as kept in the section settings under KEY.
 */
public class PeriodKey {

	public static final String KEY = "period";

	private final Period period;

	public PeriodKey(Period period) {
		this.period = period;
	}

	public Period period() {
		return period;
	}
}
