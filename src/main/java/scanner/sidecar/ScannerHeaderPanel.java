/*
 * Header above a scanner window's content panel, showing the window's template name as its title.
 * updateContent hides the header unless the host's current panel belongs to this window and the
 * template name is not blank; in that case it sets the title and refreshes the view.
 */
package scanner.sidecar;

import java.awt.Component;

import javax.swing.BorderFactory;

import feature.desktop.ContentPanel;

import jutils.ArrayUtils;

import trader.common.ui.ComponentHolder;

class ScannerHeaderPanel extends ComponentHolder {
	final SidecarScannerWindow owner;

	public ScannerHeaderPanel(SidecarScannerWindow wnd, ContentPanel component) {
		super(component);
		owner = wnd;
		component.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The panel is left-aligned, with 10 pixels of empty space on its right.
		component.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
	}

	public void updateContent() {
		if( SidecarScannerWindow.getHostOf(owner).getCurrentPanel() == null
				|| SidecarScannerWindow.getHostOf(owner).getCurrentPanel().getOwnerWindow() != owner
				|| !ArrayUtils.isNotBlank( owner.getTemplateName()))
		{
			hideHeader();
			return;
		}
		
		getTitleField().setText( owner.getTemplateName());
		refreshView();
	}
	

}
