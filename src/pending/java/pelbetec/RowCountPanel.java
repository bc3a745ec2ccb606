/*
 * Two-column panel that pairs a label with a combo of row count options from ChangeLogSizeAction.
 * setRowCount preselects a count, and getRowCount reads it back.
 */
package pelbetec;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

class RowCountPanel extends JPanel
{
    JComboBox rowsCombo =
            new JComboBox(ChangeLogSizeAction.getRowCountOptions());
    final ChangeLogSizeAction action;

    RowCountPanel(ChangeLogSizeAction action)
    {
        super();
        this.action = action;
        setLayout(new GridLayout(0, 2, 5, 5));
        add(new trader.common.tag.TagLabel("Amount_of_rows_to_show"));
        add(rowsCombo);
    }

    /** set specified row amount */
    void setRowCount(int rowCount)
    {
        // The int is boxed to an Integer; a count that is not among the options leaves the current
        // selection unchanged.
        rowsCombo.setSelectedItem(rowCount);
    }

    /**
     * @return selected value.
     */
    int getRowCount() throws trader.common.InvalidSelectionException
    {
        Object selection = rowsCombo.getSelectedItem();
        // Anything that is not an Integer, including no selection, throws
        // InvalidSelectionException naming the value, for example [null].
        if (selection != null &&
            selection instanceof Integer)
        {
            return ((Integer)selection).intValue();
        }
        else
        {
            throw new trader.common.InvalidSelectionException(
                    "can't recognize selection ["+selection+"]");
        }
    }
}
