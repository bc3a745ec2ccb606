/*
 * Every method has a default, so a host overrides only what it needs, and DEFAULT overrides
 * nothing.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Component;

/**
 * What a selector panel asks of its owner for each item: the title, the small cell components
 * at the trailing edge, and the colors.
 */
public interface SelectorHost {

	/** No cell components, the item's label as title, default colors. */
	SelectorHost DEFAULT = new SelectorHost() {
	};

	/**
	 * With the default count of 0 no position is valid, so this always throws. A host that returns
	 * a higher getCellCount must override this method too.
	 */
	default Component getCellComponent(SelectorItem item, int position) {
		throw new IndexOutOfBoundsException("no cell " + position);
	}

	default int getCellCount(SelectorItem item) {
		return 0;
	}

	default String getTitle(SelectorItem item) {
		return item.getLabel();
	}

	default SelectorStyle getStyle() {
		// Returns a fresh style on each call, with all of its colors null.
		return new SelectorStyle();
	}
}
