/*
 * Rebuilds the portfolio combo box's item list every time the combo gains keyboard focus.
 */
package ia.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ComboFocusListener extends FocusAdapter {

    final PortfolioComboBox combo;

    ComboFocusListener(PortfolioComboBox combo) { this.combo = combo; }

    @Override
    public void focusGained(FocusEvent e) {
        combo.rebuildModel();
    }
}
