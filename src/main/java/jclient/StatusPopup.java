/*
 * Builds a bordered label sized to its preferred size and centres it on the root pane. It then
 * adds it to the pane's popup layer, so it floats above the content. destroy removes it from that
 * same layered pane.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * A status message shown over a window's content (the owner), centred on its root pane in the
 * popup layer, until destroy() takes it away.
 */
public class StatusPopup extends JPanel {

    private final JRootPane m_rootPane;

    public StatusPopup(String message, Container owner, JRootPane rootPane, Color color) {
        super(new BorderLayout());
        m_rootPane = rootPane;
        JLabel label = new JLabel(message, JLabel.CENTER);
        label.setForeground(color);
        add(label, BorderLayout.CENTER);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(color), BorderFactory.createEmptyBorder(4, 8, 4, 8)));
        Dimension size = getPreferredSize();
        // Centring uses the root pane's current size. Math.max keeps the popup from starting
        // off-screen: a pane 100 wide with a popup 160 wide gives x = max(0, -30) = 0.
        setBounds(Math.max(0, (rootPane.getWidth() - size.width) / 2), Math.max(0, (rootPane.getHeight() - size.height) / 2), size.width, size.height);
        rootPane.getLayeredPane().add(this, JLayeredPane.POPUP_LAYER);
        // Repaints so the new popup appears right away.
        rootPane.getLayeredPane().repaint();
    }

    public void destroy() {
        JLayeredPane layers = m_rootPane.getLayeredPane();
        layers.remove(this);
        // Repaints so the area the popup covered is drawn again.
        layers.repaint();
    }
}
