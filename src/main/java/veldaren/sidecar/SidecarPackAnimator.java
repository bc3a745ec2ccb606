/*
 * Pack animation for the sidecar that passes the sidecar as its parent and undoes, when packing
 * ends, the state that SidecarWindow.setPackAnimating sets up.
 */
package veldaren.sidecar;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Animates sidecar window size during packing 
 */
class SidecarPackAnimator extends PackAnimationBase {

	private final SidecarWindow sidecar;

	SidecarPackAnimator(SidecarWindow sidecar, Window parent) {
		super(parent);
		this.sidecar = sidecar;
	}

	/**
	 * Restores the vertical scrollbar that was hidden for the animation and clears
	 * PACK_ANIMATION_KEY; any change to the setup in setPackAnimating must be mirrored here.
	 */
	@Override
	protected void onPackEnd() {
		// Restore scrollbars after animating
		sidecar.getSidecarContent().getScrollPane().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		((JComponent) sidecar.getContentPane()).putClientProperty(SidecarWindow.PACK_ANIMATION_KEY, null);
	}
}
