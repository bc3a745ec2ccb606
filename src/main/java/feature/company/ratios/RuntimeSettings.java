/*
 * Holds two static values shared by the ratio classes: a flag any of them can change, and a fixed
 * ratio key.
 */
package feature.company.ratios;

/**
 * Settings of the ratio classes: the flag they read (their usual code path runs while it is
 * false) and the key of the ratio the calendars sort by.
 */
public final class RuntimeSettings {

	/**
	 * Static and not final, so any class can change it; as a boolean field it starts false.
	 */
	public static boolean bypass;

	// guess: the price/earnings ratio's key as the server names it
	public static final String RATIO = "PEEXCLXOR";

	private RuntimeSettings() {
	}
}
