/*
 * Build identity read from the jar manifest.
 */
package jfix;

/**
 * The start result the application hands its start listeners, with the version of this build:
 * the build number is the implementation version of the built jar (the Maven project version),
 * "dev" when run from classes.
 */
public class Result {
	/** The version number the program reports of itself (usage reports). */
	public static final int twsVersion = 1;

	private static final String NIGHTLY_MARK = "SNAPSHOT";

	public static String buildNo() {
		// getPackage can be null, and so can the manifest's implementation version; either case
		// reports "dev".
		String v = Result.class.getPackage() == null ? null : Result.class.getPackage().getImplementationVersion();
		return v == null ? "dev" : v;
	}

	/** A build that is not a release: a snapshot, or run from classes. */
	public static boolean isNightlyBuild() {
		String b = buildNo();
		// "dev" counts as nightly, and so does any version ending in "SNAPSHOT", such as
		// "2.1-SNAPSHOT"; "2.1" does not.
		return b.equals("dev") || b.endsWith(NIGHTLY_MARK);
	}
}
