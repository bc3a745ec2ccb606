/*
 * Places the scanner panel's overlay 20 pixels past the right edge of the last tab, centred
 * vertically on it, each time the watched component moves or resizes.
 */
package trader.option.gui;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the overlay component placed right of the last tab.
 */
class ComponentRepositioner extends ComponentAdapter {	
	
	final ScannerTabPanel outer;
	
	ComponentRepositioner(ScannerTabPanel outer){
		this.outer = outer;
	}

	private void alignToLastTab(){
		// Expects at least one tab, since the index used is the tab count minus one.
		Rectangle rect = ScannerTabPanel.tabbedPane(outer).getBoundsAt(ScannerTabPanel.tabbedPane(outer).getTabCount()-1);
		int x = rect.x + rect.width + 20;
		// A 30-pixel tab at y 0 with a 20-pixel overlay gives y = 0 + (30-20)/2 = 5.
		int y = rect.y + (rect.height-ScannerTabPanel.overlay(outer).getHeight())/2;
		ScannerTabPanel.overlay(outer).setLocation(x,y);
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		alignToLastTab();
	}
	@Override
	public void componentResized(ComponentEvent e) {
		alignToLastTab();
	}
};
