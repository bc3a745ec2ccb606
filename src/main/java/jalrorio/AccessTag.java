/*
 * Has only a private constructor, so no code outside this class can create one.
 */
package jalrorio;

/** Marks the package constructors other classes of the package reach private state through; never made. */
final class AccessTag {
	private AccessTag() {
	}
}
