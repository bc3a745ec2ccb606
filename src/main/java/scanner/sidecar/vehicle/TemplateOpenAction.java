/*
 * Builds the template editor inside the sidecar dialog. run first makes sure it is on the Swing
 * event thread, then wraps the template in a TemplateProxy unless it already is one. It fills a
 * titled panel with the fields panel and an Apply button and swaps that panel into the dialog.
 * Apply later builds scanner content from the edited proxy and passes it to the dialog only when
 * the content is not empty.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.ArrayUtils;

import scanner.sidecar.SidecarScannerContent;

import trader.common.tag.LabelKeys;

import veldaren.sidecar.SidecarTitlePanel;

/**
 * Opens a template in the template editor of the sidecar dialog, on the UI thread: the dialog
 * shows the template's fields (on a copy that tells the panels of its changes), and Apply shows
 * the edited template in the scanner tab.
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
        // Called off the event thread, the same action is reposted and this call returns. The
        // second call does the work, so the Swing components are only built on the event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        // Not host.applyTemplate: that opens the template through this action again.
        final TemplateProxy edited = template.isProxy() ? (TemplateProxy) template : new TemplateProxy(template);
        // A name with no text falls back to the untitled label for the editor's title.
        SidecarTitlePanel editor = new SidecarTitlePanel(ArrayUtils.hasText(edited.getName()) ? edited.getName() : LabelKeys.UNTITLED_SCANNER.text());
        editor.setLayout(new BorderLayout());
        editor.add(new TemplateFieldsPanel(edited), BorderLayout.CENTER);
        // The lambda captures the same proxy the fields panel edits, so Apply builds from the
        // edited values.
        editor.add(new PrimaryActionButton(LabelKeys.APPLY.text(), e -> apply(edited)), BorderLayout.SOUTH);
        host.getSidecarContent().setPanel(editor);
        // pack resizes the dialog to the new editor's preferred size.
        host.pack();
    }

    /** The tab shows the edited template; one that gives no scan (no instrument chosen) leaves the tab's scans as they are. */
    private void apply(SidecarScannerTemplate edited) {
        SidecarScannerContent content = ClientApp.getInstance().getSidecarManager().buildContent(edited);
        // Empty content logs a warning and returns before setContent, so the dialog's content
        // stays unchanged.
        if (content.isEmpty()) {
            ArrayUtils.warn("template " + edited.getName() + " gives no scan; the scanner keeps its scans");
            return;
        }
        host.setContent(content);
    }
}
