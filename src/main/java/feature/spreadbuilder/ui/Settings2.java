/*
 * Static factory that wraps a tab in a SidecarTabContent to serve as the sidecar layout.
 */
package feature.spreadbuilder.ui;

import trader.tab.TabModel;

import veldaren.sidecar.SidecarLayout;
import veldaren.sidecar.SidecarTabContent;

/** The placement of the spread builder's sidecar: docked to the side of its tab window. */
final class Settings2 {

	private Settings2() {
	}

	static SidecarLayout forFrame(TabModel tab) {
		return new SidecarTabContent(tab);
	}
}
