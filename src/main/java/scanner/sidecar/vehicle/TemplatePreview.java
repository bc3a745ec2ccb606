/*
 * Opens an undecorated window at the dialog's right edge as soon as it is constructed, showing
 * four lines of template data. The first change reported through handleChange disposes it.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.JWindow;

/**
 * A small window beside the scanner dialog describing a template of the list (its name, product,
 * regions and column count); it closes when something of the editor changes.
 */
class TemplatePreview implements ComponentChangeHandler {
    private final JWindow window;

    TemplatePreview(SidecarScannerDialog host, SidecarScannerTemplate template) {
        window = new JWindow(host);
        // Null regions print an empty line and null columns print 0, so a template with neither
        // still gives four lines.
        JTextArea text = new JTextArea(template.getName()
                + "\n" + template.getProduct()
                + "\n" + (template.getRegions() == null ? "" : template.getRegions().toValue())
                + "\n" + (template.getColumns() == null ? 0 : template.getColumns().size()));
        text.setEditable(false);
        text.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        window.add(text);
        window.pack();
        // The window sits at the host's x plus its width, level with the host's top. For example,
        // a dialog at x 100 with width 400 puts the window at x 500.
        window.setLocation(host.getX() + host.getWidth(), host.getY());
        window.setVisible(true);
    }

    @Override
    public void handleChange(Component source) {
        // The source is ignored, so any change at all closes the window.
        window.dispose();
    }
}
