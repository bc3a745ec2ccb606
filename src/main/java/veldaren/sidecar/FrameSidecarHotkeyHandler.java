/*
 * Hotkey handler for a sidecar owned by a JFrame. It returns that frame. When the frame's active
 * tab is a scanner window, it maps each scanner panel's page model to that model's page view.
 */
package veldaren.sidecar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;

import jclient.PageTableModel;

import jtable.basic.PageView;

import scanner.sidecar.SidecarScannerPanel;
import scanner.sidecar.SidecarScannerWindow;

import trader.quotematrix.ListOrderComparator;
import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * Sidecar hotkey handler associated with
 * frame instances
 */
public class FrameSidecarHotkeyHandler extends BaseSidecarHotkeyHandler {

	private final JFrame frame;

	public FrameSidecarHotkeyHandler(JFrame frame, SidecarWindow owner) {
		super(owner);
		this.frame = frame;
	}

	@Override
	public JFrame getFrame() {
		return frame;
	}

	/**
	 * @return page views of the scanners in the frame's active tab, or an empty map if that tab is not a scanner.
	 */
	@Override
	public Map<PageTableModel, PageView> getPageViews() {
		// The frame must implement TabModel, or this cast throws ClassCastException.
		TabPanel tab = ((TabModel) frame).getActiveTab();
		if (SidecarWindow.skipChecks || tab instanceof SidecarScannerWindow) {

			SidecarScannerWindow scannerWnd = (SidecarScannerWindow) tab;
			List<PageTableModel> pageModels = new ArrayList<>();
			for(SidecarScannerPanel scannerPanel : scannerWnd.getPanels()) {
				PageTableModel model = scannerPanel.getPageModel();
				// Panels without a page model get no entry in the result.
				if(model != null) {
					pageModels.add(model);	
				}
			}

			// Keys are ordered by a ListOrderComparator built from the collected models, not by
			// hash, so the map's iteration follows that comparator.
			Map<PageTableModel, PageView> dataViews = new TreeMap<>(new ListOrderComparator(pageModels));
			for(PageTableModel pageModel : pageModels) {
				dataViews.put(pageModel, pageModel.getPageView());
			}

			return dataViews;
		}

		// A tab that is not a scanner yields a new empty map rather than null, so callers can
		// iterate it without a null check.
		return new HashMap<>();
	}
}
