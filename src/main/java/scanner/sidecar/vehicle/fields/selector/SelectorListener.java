/*
 * A single callback, invoked with the item the user picked.
 */
package scanner.sidecar.vehicle.fields.selector;

/**
 * Told by a selector panel when the user picks an item.
 */
public interface SelectorListener {

	void onItemChanged(SelectorItem item);
}
