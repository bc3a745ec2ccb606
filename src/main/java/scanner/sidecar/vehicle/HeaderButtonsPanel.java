/*
 * Lays out the given buttons right-aligned with 2-pixel gaps in a transparent row, giving each
 * button a NoPaintButtonUI bound to this row and turning off its content-area fill.
 */
package scanner.sidecar.vehicle;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * A row of flat buttons in a section header: the buttons draw no pressed or focus state.
 */
class HeaderButtonsPanel extends JPanel {
    HeaderButtonsPanel(AbstractButton... buttons) {
        super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        setOpaque(false);
        // Buttons are added in argument order, which the right-aligned FlowLayout keeps from left
        // to right at the row's right edge.
        for (AbstractButton button : buttons) {
            button.setUI(new NoPaintButtonUI(this));
            button.setContentAreaFilled(false);
            add(button);
        }
    }
}
