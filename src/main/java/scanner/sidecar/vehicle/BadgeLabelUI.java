/*
 * Label UI for field panel badges. It centres the text horizontally when it is installed and
 * paints with text antialiasing on, leaving all other drawing to BasicLabelUI.
 */
package scanner.sidecar.vehicle;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Look of the badges of a field panel (a column's single display type or sort): the text centred
 * on the label's background.
 */
class BadgeLabelUI extends BasicLabelUI {
    final ScannerColumnPanel owner;

    BadgeLabelUI(ScannerColumnPanel owner) {
        this.owner = owner;
    }

    @Override
    public void installUI(JComponent c) {
        // The alignment is set once on install, so a later setHorizontalAlignment on the label
        // overrides it.
        super.installUI(c);
        ((JLabel) c).setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // Paints on a copy that is disposed afterwards, so the antialiasing hint does not stay on
        // the caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        super.paint(g2, c);
        g2.dispose();
    }
}
