/*
 * Combo box for a TooltipColumn whose maximum size is taken from the column's reference box on
 * every call, so layouts that honour maximum size keep it no larger than that box.
 */
package jalrotor.portfolio;

import java.awt.Dimension;

import javax.swing.JComboBox;

class ScaledComboBox extends JComboBox {
    final TooltipColumn owner;

    ScaledComboBox(TooltipColumn toolTipColumn, Object[] items) {
        super(items);
        this.owner = toolTipColumn;
    }

    @Override
    public Dimension getMaximumSize() {
        return TooltipColumn.getReferenceBox(this.owner).getMaximumSize();
    }

    /** Selects the item with this text. */
    void selectItem(String text) {
        setSelectedItem(text);
    }
}
