/*
 * Shows a node's full name in a label at the top left with a 10-pixel margin, built lazily. The
 * constructor only stores the owner. addNotify builds the component through createComponent the
 * first time the panel joins a displayed hierarchy, so an override of createComponent can use
 * subclass fields that are set after this constructor has run.
 */
package feature.configure.panels.generic;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import feature.configure.ConfigNode;

/**
 * The page of a node that has no settings page of its own: it names the node.
 */
public class ConfigNodePanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    private final ConfigNode owner;

    public ConfigNodePanel(ConfigNode owner) {
        this.owner = owner;
    }

    /** The component is made when the page is first shown, after a subclass's fields are set. */
    @Override
    public void addNotify() {
        // The main component stays null only until the first call, so showing the panel again does
        // not build a second label.
        if (getMainComponent() == null)
            addContent(createComponent(owner), FILL);
        super.addNotify();
    }

    public ConfigNode getOwner() {
        return owner;
    }

    protected Component createComponent(ConfigNode owner) {
        // A null owner gives an empty label.
        JLabel label = new JLabel(owner == null ? "" : owner.getFullName(), SwingConstants.LEFT);
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return label;
    }
}
