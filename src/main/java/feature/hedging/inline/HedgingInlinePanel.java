/*
 * Base panel for inline hedging views, laid out with BorderLayout; destroy empties it but leaves
 * the panel itself in its parent.
 */
package feature.hedging.inline;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel of an order's hedging parameters shown inline, under the order's row.
 */
public abstract class HedgingInlinePanel extends JPanel {

    protected HedgingInlinePanel() {
        super(new BorderLayout());
    }

    /** The panel is no longer shown: its parts go. */
    public void destroy() {
        removeAll();
    }
}
