/*
 * A one-label panel that shows a scanner's title. Hiding the panel hides the whole header, and the
 * panel is its own view component.
 */
package scanner;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header of a scanner panel: the scanner's title.
 */
public class ScannerHeader extends JPanel {
    private final JLabel m_title = new JLabel();

    public ScannerHeader() {
        super(new BorderLayout());
        // Pads the title by 2 pixels at the top and bottom and 3 at the sides.
        m_title.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
        add(m_title, BorderLayout.CENTER);
    }

    public void setTitle(String title) {
        m_title.setText(title);
    }

    public String getTitle() {
        return m_title.getText();
    }

    public void setShown(boolean shown) {
        setVisible(shown);
    }

    public Component getView() {
        return this;
    }
}
