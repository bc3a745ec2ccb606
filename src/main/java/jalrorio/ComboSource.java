/*
 * A combo's source, asked only whether it is locked.
 */
package jalrorio;

/** Where a combo comes from; while it is locked, the combo panel's choices are not rebuilt. */
public interface ComboSource {
	boolean isLocked();
}
