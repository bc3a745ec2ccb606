package scanner.sidecar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import pelbetec.HotkeyPopupMenu;

/**
 * On the popup trigger, shows the menu at the cursor and consumes the event. Other releases pass
 * through.
 */
class TablePopupListener extends MouseAdapter {

	final SidecarScannerWindow view;
	final HotkeyPopupMenu popupMenu;
	final SidecarScannerView owner;

	TablePopupListener(SidecarScannerView instance, SidecarScannerWindow wnd, HotkeyPopupMenu menu) {
		owner = instance;
		view = wnd;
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

		popupMenu.show(e.getComponent(), e.getX(), e.getY());
		e.consume();
	}

}
