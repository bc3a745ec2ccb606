/*
 * Keeps the controller's active flag in step with the editor window. Opening the window sets it,
 * and closing clears it unless the panel is already closing.
 */
package trader.permticket.flowline;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditorWindowListener extends WindowAdapter {

	final FlowLinePanel owner;

	EditorWindowListener(final FlowLinePanel anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void windowOpened(final WindowEvent anEvent) {
		FlowLinePanel.getController(owner).setActive(true);
	}

	@Override
	public void windowClosed(final WindowEvent anEvent) {
		// While the panel is closing the active flag is left as it is, so the closing code keeps
		// control of it.
		if (!FlowLinePanel.isClosing(owner)) {
			FlowLinePanel.getController(owner).setActive(false);
		}
	}
}
