/*
 * Hands the selected strategy's text to ComboPanel.selectStrategy for the dialog's combo panel,
 * and does nothing when the box has no selection.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StrategyComboListener implements ActionListener {
    final StrategyDialog dialog;

    StrategyComboListener(StrategyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (dialog.strategyBox.getSelectedItem() == null)
            return;
        ComboPanel.selectStrategy(dialog.comboPanel, dialog.strategyBox.getSelectedItem().toString());
    }
}
