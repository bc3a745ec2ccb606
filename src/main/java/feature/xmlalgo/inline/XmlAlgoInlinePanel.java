/*
 * Base panel with a border layout for inline XML algo parameters; destroy empties it of every
 * child component.
 */
package feature.xmlalgo.inline;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel of an order's XML algo parameters shown inline, under the order's row.
 */
public abstract class XmlAlgoInlinePanel extends JPanel {

    protected XmlAlgoInlinePanel() {
        super(new BorderLayout());
    }

    /** The panel is no longer shown: its parts go. */
    public void destroy() {
        removeAll();
    }
}
