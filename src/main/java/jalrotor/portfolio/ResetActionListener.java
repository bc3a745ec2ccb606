/*
 * Action listener that resets its TooltipColumn's selection through TooltipColumn.resetSelection
 * on every action event it receives.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
    final TooltipColumn owner;

    ResetActionListener(TooltipColumn toolTipColumn) {
        this.owner = toolTipColumn;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        TooltipColumn.resetSelection(this.owner);
    }
}
