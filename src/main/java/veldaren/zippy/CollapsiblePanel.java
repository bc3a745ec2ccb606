/*
 * Panel with a header on top and a body in the centre, whose own visibility is the expanded state.
 */
package veldaren.zippy;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Panel with a header that stays and a body that can be hidden.
 */
public class CollapsiblePanel extends JPanel {
    private final Component body;

    public CollapsiblePanel(Component header, Component body) {
        super(new BorderLayout());
        this.body = body;
        add(header, BorderLayout.NORTH);
        add(body, BorderLayout.CENTER);
    }

    public boolean isExpanded() {
        return body.isVisible();
    }

    public void setExpanded(boolean expanded) {
        body.setVisible(expanded);
        // Revalidate re-runs the layout, which skips an invisible body, and repaint redraws the
        // changed area.
        revalidate();
        repaint();
    }

    protected Component getBody() {
        return body;
    }
}
