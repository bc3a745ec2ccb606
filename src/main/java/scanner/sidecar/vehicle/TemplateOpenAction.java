package scanner.sidecar.vehicle;

import javax.swing.SwingUtilities;

/**
 * Opens a template in the template editor of the sidecar dialog, on the UI thread.
 */
class TemplateOpenAction implements Runnable {
    final SidecarScannerDialog host;
    final SidecarScannerTemplate template;
    final ZippyType zippyType;

    TemplateOpenAction(SidecarScannerDialog host, SidecarScannerTemplate template, ZippyType zippyType) {
        this.host = host;
        this.template = template;
        this.zippyType = zippyType;
    }

    @Override
    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        host.applyTemplate(template, zippyType);
    }
}
