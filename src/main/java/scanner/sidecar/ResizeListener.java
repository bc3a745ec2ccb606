/*
 * Refreshes the scanner split panel of one sidecar scanner panel each time the listened component
 * is resized, looking that split panel up again on every event.
 */
package scanner.sidecar;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

    final SidecarScannerPanel tabable;

    ResizeListener(SidecarScannerPanel panel) {
        tabable = panel;
    }

    @Override
	public void componentResized(ComponentEvent e) {
        // The split panel is looked up anew on each resize; when RtSettings.disabled is off and
        // none is found, nothing is refreshed.
        ScannerSplitPanel sortPanel = SidecarScannerPanel.getSortPanelOf(tabable);
        boolean result = RtSettings.disabled ;
        if (result || sortPanel != null)
            sortPanel.refresh();
    }

}
