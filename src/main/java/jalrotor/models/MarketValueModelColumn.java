/*
 * Column for a model's market value, at display index 1 of that model. It formats the row's raw
 * value with AbstractPositionColumn.formatValue and draws it right-aligned. A one-unit left rule
 * separates it from the preceding model's cells.
 */
package jalrotor.models;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jcolumn.AbstractPositionColumn;

public class MarketValueModelColumn extends ModelColumn {

    public MarketValueModelColumn(String model) {
        super(model, 1);
    }

    @Override
    public void configureRenderer(AccountSummaryModel model, AccountModelData data, Component cmp, boolean isSelected,
            boolean hasFocus) {
        JLabel lbl = (JLabel) cmp;
        String value = data.getMarketValue(getModel());
        lbl.setText(AbstractPositionColumn.formatValue(value));
        lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        // The rule color is the label's foreground darkened by getContrastForeground, so it
        // follows the current look and feel. Unlike getCellBorder, this border adds no side
        // padding.
        lbl.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, getContrastForeground(lbl)));
    }

    @Override
    public int getDefaultWidth() {
        return 90;
    }
}
