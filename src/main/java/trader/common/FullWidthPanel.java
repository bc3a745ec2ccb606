/*
 * Subclasses JPanel without adding behaviour. Both constructors only pass through to JPanel, so an
 * instance differs from a plain panel only in its class.
 */
package trader.common;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel that stacking layouts stretch over the whole width of their container, insets included.
 */
public class FullWidthPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public FullWidthPanel() {
    }

    public FullWidthPanel(LayoutManager layout) {
        super(layout);
    }
}
