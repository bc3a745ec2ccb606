/*
 * A private-constructor token class that only serves as a marker type for a package constructor.
 */
package jalrorio;

/** Marks the package constructor ComboTablePanel makes its viewport with; never made. */
final class ComboTableAccess {
	private ComboTableAccess() {
	}
}
