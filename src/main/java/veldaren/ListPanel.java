/*
 * Panel that fills its centre with the choice box of a ComboModel, obtained through
 * ComboModel.boxOf.
 */
package veldaren;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The box of choices of a ComboModel (e.g. the futures of a symbol), shown by ChoiceHostPanel
 * while the combo's security type lists its choices in a box.
 */
class ListPanel extends JPanel {

    ListPanel(ComboModel combo) {
        super(new BorderLayout());
        add(ComboModel.boxOf(combo), BorderLayout.CENTER);
    }
}
