/*
 * Action listener that copies the state of the options panel's show-selected check box into the
 * show-selected-only flag of the filter on the TooltipColumn's table.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowSelectedListener implements ActionListener {
    final TooltipOptionsPanel optionsPanel;
    final TooltipColumn owner;

    ShowSelectedListener(TooltipOptionsPanel tooltipOptionsPanel, TooltipColumn toolTipColumn) {
        this.optionsPanel = tooltipOptionsPanel;
        this.owner = toolTipColumn;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        TooltipColumn.getTable(this.optionsPanel.tooltipColumn).getFilter().setShowSelectedOnly(TooltipOptionsPanel.getShowSelectedCheckBox(this.optionsPanel).isSelected());
    }
}
