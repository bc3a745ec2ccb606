/*
 * Keeps Swing's basic popup behaviour and only replaces the border. It does so after
 * super.installUI, because the basic installation sets a border of its own that would otherwise
 * win.
 */
package veldaren;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * The look of a {@link FeatureComboPopup}: Swing's basic popup with a one-pixel grey line border.
 */
class FeaturePopupMenuUI extends BasicPopupMenuUI {

    FeaturePopupMenuUI(FeatureComboPopup popup) {
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        c.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
    }
}
