/*
 * Handles both a TooltipColumn's expand and collapse buttons, with the event source choosing the
 * direction. It stores the expanded state in the shared settings, swaps which button is visible,
 * shows or hides the detail view, moves the selected text into the combo now in view and
 * revalidates the layout.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
    final TooltipColumn owner;

    ToggleActionListener(TooltipColumn toolTipColumn) {
        this.owner = toolTipColumn;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        boolean skip = PortfolioTable.skipGuards;
        if (!skip) {
            // With guards on, a click arriving while the column is already updating is ignored,
            // and beginUpdate marks the column as updating.
            if (TooltipColumn.isUpdating(this.owner)) {
                return;
            }
            TooltipColumn.beginUpdate(this.owner);
        }
        // The text is read before the views switch so the same item can be selected in the other
        // combo.
        String selection = TooltipColumn.getSelectedText(this.owner);
        // Any source other than the expand button counts as collapsing.
        boolean expanding = actionEvent.getSource() == TooltipColumn.getExpandButton(this.owner);
        TooltipColumn.getSettings().setExpanded(expanding);
        TooltipColumn.getCollapseButton(this.owner).setVisible(expanding);
        TooltipColumn.getExpandButton(this.owner).setVisible(!skip ? !expanding : expanding);
        if (!skip) {
            if (expanding) {
                TooltipColumn.getContentPanel(this.owner).showDetails();
                TooltipColumn.getDetailedCombo(this.owner).selectItem(selection);
                TooltipColumn.refreshDetails(this.owner);
                if (skip) {
                    TooltipColumn.getContentPanel(this.owner).hideDetails();
                    TooltipColumn.getCompactCombo(this.owner).selectItem(selection);
                }
            } else {
                TooltipColumn.getContentPanel(this.owner).hideDetails();
                TooltipColumn.getCompactCombo(this.owner).selectItem(selection);
            }
        } else {
            TooltipColumn.getCompactCombo(this.owner).selectItem(selection);
        }
        TooltipColumn.revalidateLayout(this.owner);
    }
}
