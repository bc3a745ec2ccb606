/*
 * Returns the jar manifest's implementation version, or "dev" when there is no package or no
 * version.
 */
package jalvatra;

/** The version of the risk engine, as its jar names it (the program's version when run from classes). */
public class JalvaTraVersion {
	public static String getVersion() {
		String v = JalvaTraVersion.class.getPackage() == null ? null : JalvaTraVersion.class.getPackage().getImplementationVersion();
		return v == null ? "dev" : v;
	}
}
