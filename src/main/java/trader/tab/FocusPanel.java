/*
 * Panel that takes the keyboard focus on a mouse press and, when it gains the focus, tells its
 * owner if that owner is a TabPanel.
 */
package trader.tab;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A panel that takes the focus when clicked and tells its tab when it gains it, so the tab's
 * hotkeys act on it.
 */
public class FocusPanel extends JPanel {
    private final Component m_owner;

    public FocusPanel(Component owner, LayoutManager layout) {
        super(layout);
        m_owner = owner;
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // requestFocusInWindow moves the focus only within a window that already has it;
                // the request can fail, and then focusGained does not run.
                requestFocusInWindow();
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Any other owner is only kept for getOwnerComponent.
                if (m_owner instanceof TabPanel) {
                    ((TabPanel) m_owner).onFocusGained();
                }
            }
        });
    }

    public Component getOwnerComponent() {
        return m_owner;
    }
}
