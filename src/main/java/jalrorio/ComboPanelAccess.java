/*
 * A private-constructor token class that only serves as a marker type for a package constructor.
 */
package jalrorio;

/** Marks the package constructor ComboPanel makes its refresher with; never made. */
final class ComboPanelAccess {
	private ComboPanelAccess() {
	}
}
