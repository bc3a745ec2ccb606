/*
 * Adds no behaviour to SidecarTitlePanel beyond passing the title on; it differs from its parent
 * only by its type.
 */
package scanner.sidecar.vehicle;

import veldaren.sidecar.SidecarTitlePanel;

/**
 * The panel of a scanner dialog that shows a scanner rather than the template editor; while it
 * shows, only a template that may replace it is opened (SidecarScannerDialog.applyTemplate).
 */
public class ScannerPanel extends SidecarTitlePanel {

    public ScannerPanel(String title) {
        super(title);
    }
}
