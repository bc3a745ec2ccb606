/*
 * When a SidecarScannerTable gains focus, it is passed to the owning view through
 * SidecarScannerView.setTableOf; focus on other components is ignored.
 */
package scanner.sidecar;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter {
		
	final SidecarScannerView owner;
	
	FocusHandler(SidecarScannerView view) {
		owner = view;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		Component c = e.getComponent();
		if( c instanceof SidecarScannerTable)
			SidecarScannerView.setTableOf(owner, (SidecarScannerTable)c);
	}

}
