/*
 * Overlays a centered, localized gray hint label on the combo table by stacking both in a layered
 * pane: the table sits on the default layer and the label on the palette layer above it. doLayout
 * stretches the table over the whole pane and centers the label, and getPreferredSize keeps room
 * for whichever of the two is larger. A ComboTableListener given this pane is registered on the
 * table model.
 */
package trader.option.combo;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import ji18n.Language;

/**
 * A pane showing a build hint over the combo table.
 */
class BuildHintPane extends JLayeredPane {

    final JLabel hintLabel;
    final ComboPanel view;

    BuildHintPane(ComboPanel view2) {
        view = view2;
        hintLabel = new JLabel(Language.get("Option_Combo_Build_Hint"));
        hintLabel.setFont(ComboPanel.getTitleFont());
        hintLabel.setForeground(ComboPanel.getGrayColor());
        // ComboTableListener receives this pane and is notified of each change to the table's
        // model.
        ComboPanel.getComboTable(view).getModel().addTableModelListener(
            new ComboTableListener(this));
        add(ComboPanel.getComboTable(view), DEFAULT_LAYER);
        // PALETTE_LAYER lies above DEFAULT_LAYER, so the label paints over the table instead of
        // beside it.
        add(hintLabel, PALETTE_LAYER);
    }

    @Override
    public void doLayout() {
        Dimension size = getSize();
        // No layout manager places the children here, so the table has to be sized by hand to fill
        // the pane.
        ComboPanel.getComboTable(view).setSize(size);

        Dimension pref = hintLabel.getPreferredSize();
        // The offsets are clamped at 0 so a pane smaller than the label pins it to the top-left
        // corner; e.g. width 100 and label width 140 give max(0, -20) = 0.
        hintLabel.setBounds(
            Math.max(0, (size.width - pref.width) / 2),
            Math.max(0, (size.height - pref.height) / 2),
            pref.width, pref.height);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension tablePref = ComboPanel.getComboTable(view).getPreferredSize();
        Dimension labelPref = hintLabel.getPreferredSize();
        // The 8-pixel pad leaves a 4-pixel margin around the label when the table is smaller; e.g.
        // table 50x20 and label 120x16 give 128x24.
        return new Dimension(
            Math.max(tablePref.width, labelPref.width + 8),
            Math.max(tablePref.height, labelPref.height + 8));
    }
}
