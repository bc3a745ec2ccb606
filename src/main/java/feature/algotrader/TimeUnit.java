/*
 * Interval units, each with its length in seconds and a language key for its label.
 */
package feature.algotrader;

import ji18n.Language;

/** The units of an algo's interval between orders. */
public enum TimeUnit {
	SECONDS(1, "Seconds"),
	MINUTES(60, "Minutes"),
	HOURS(3600, "Hours");

	private final long seconds;
	private final String key;

	TimeUnit(long seconds, String key) {
		this.seconds = seconds;
		this.key = key;
	}

	public long durationInSeconds() {
		return seconds;
	}

	@Override
	public String toString() {
		// The label is looked up through Language by key, so it follows the current language.
		return Language.a(key);
	}
}
