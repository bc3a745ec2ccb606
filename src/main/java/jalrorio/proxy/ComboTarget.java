/*
 * Destination that receives a finished combo when it is applied.
 */
package jalrorio.proxy;

import jalrorio.ComboBuilder;

/** Where a combo put together in a combo dialog or builder goes once it is applied. */
public interface ComboTarget {
	void apply(ComboBuilder combo);
}
