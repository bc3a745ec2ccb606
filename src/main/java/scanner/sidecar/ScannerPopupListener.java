package scanner.sidecar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import pelbetec.HotkeyPopupMenu;

/**
 * On the popup trigger, shows the menu at the cursor and consumes the event. Other releases are
 * ignored.
 */
class ScannerPopupListener extends MouseAdapter {
		
	final HotkeyPopupMenu popupMenu;
	final SidecarScannerPanel owner;

	ScannerPopupListener(SidecarScannerPanel instance, HotkeyPopupMenu menu) {
		owner = instance;
		popupMenu = menu;
	}

	/** The popup trigger comes with the press on some platforms (X11) and with the release on others. */
	@Override
	public void mousePressed(MouseEvent e) {
		mouseReleased(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if( !e.isPopupTrigger())
			return;

		popupMenu.show( e.getComponent(), e.getX(), e.getY());
		e.consume();
	}
	
}
