/*
 * Keeps a sidecar's hint text and size in step with its builder's tab.
 */
package feature.spreadbuilder.ui;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import jutils.ArrayUtils;

class SpreadSidecarResizer implements WintabStatusListener {
	final SpreadBuilderSidecar2 sidecar;

	SpreadSidecarResizer(SpreadBuilderSidecar2 owner) {
		this.sidecar = owner;
	}

	@Override
	public void onStatusChange(WintabStatus status) {
		// The status is never read, so a null status works too. The hint is set before the size is
		// recomputed, so the new size reflects the new hint.
		this.sidecar.content.setHint(ArrayUtils.toDisplayText(this.sidecar.builder.getHintText()));
		this.sidecar.setSize(this.sidecar.getDisplayLayout().computeSize(this.sidecar));
	}
}
