/*
 * Builds a right-aligned bar holding one refresh button with a localised label. The button's
 * listener reaches the panel's owner through accessOwner and has the owner's controller refresh.
 */
package jclient;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.tag.LabelKeys;

/** A bar with a refresh button: pressing it has the owner's controller refresh (RefreshActionListener). */
public class RefreshPanel extends JPanel {

    /** What the panel belongs to: its controller does the refresh. */
    public interface Owner {
        Refreshable getController();
    }

    private final Owner m_owner;

    public RefreshPanel(Owner owner) {
        // Zero gaps keep the button flush with the bar's right edge.
        super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        m_owner = owner;
        JButton button = new JButton(LabelKeys.REFRESH.getText());
        button.addActionListener(new RefreshActionListener(this));
        add(button);
    }

    /**
     * Package-private, so the button's listener, which is given only the panel, can reach the
     * owner.
     */
    static Owner accessOwner(RefreshPanel panel) {
        return panel.m_owner;
    }
}
