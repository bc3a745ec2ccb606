/*
 * A component that paints no background, because it is made non-opaque, and that is tied to one
 * desktop frame.
 */
package feature.desktop;

import javax.swing.JComponent;

final class TransparentPane extends JComponent {

	final DesktopFrame frame;

	/**
	 * Constructor.
	 */
	public TransparentPane(DesktopFrame frame) {
		super();
		this.frame = frame;
		super.setOpaque(false);
	}
}
