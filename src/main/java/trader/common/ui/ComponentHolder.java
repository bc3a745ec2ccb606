/*
 * Wraps a header component, puts a title label in its centre and switches the component's
 * visibility. refreshView shows it and lays it out again. After stop it is hidden, and refreshView
 * no longer shows it, because nothing clears the stopped flag.
 */
package trader.common.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Holds a header component of a panel with a title field in it: subclasses fill the title and
 * show the header, or hide it. A stopped holder no longer shows it.
 */
public class ComponentHolder {
    private final JComponent m_component;
    private final JLabel m_titleField = new JLabel();
    /**
     * Set only by stop and never cleared.
     */
    private boolean m_stopped;

    public ComponentHolder(JComponent component) {
        m_component = component;
        // Replaces whatever layout the component had, so the title label fills the centre.
        component.setLayout(new BorderLayout());
        component.add(m_titleField, BorderLayout.CENTER);
    }

    public JComponent getComponent() {
        return m_component;
    }

    public JLabel getTitleField() {
        return m_titleField;
    }

    /**
     * Does not set the stopped flag, so a later refreshView shows the header again.
     */
    public void hideHeader() {
        m_component.setVisible(false);
    }

    /** Shows the header with its current title. */
    public void refreshView() {
        // Once stopped, refresh requests are ignored and the header stays hidden.
        if (m_stopped) {
            return;
        }
        m_component.setVisible(true);
        // revalidate and repaint make a title change since the last show appear.
        m_component.revalidate();
        m_component.repaint();
    }

    /** The holder stops showing the header (its panel went away). */
    public void stop() {
        m_stopped = true;
        hideHeader();
    }
}
