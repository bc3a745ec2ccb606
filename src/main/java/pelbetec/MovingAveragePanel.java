/*
 * Horizontal Swing row holding a label and a period number field built with the limits 1 and
 * Integer.MAX_VALUE. getPeriod and setPeriod read and write that field.
 */
package pelbetec;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.NumberField;
import trader.common.FontUtils;
import trader.common.tag.TagLabel;

class MovingAveragePanel extends JPanel {
    private NumberField periodField = new LimitedStringFormatter(this, 1, Integer.MAX_VALUE);

    public int getPeriod() {
        return periodField.getValue();
    }

    public void setPeriod(int period) {
        periodField.setValue(period);
    }

    public MovingAveragePanel() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(FontUtils.horizontalGap());
        add(new TagLabel("MA5"));
        add(FontUtils.horizontalGap());
        add(periodField);
        periodField.setColumns(5);
        // Capping the maximum size at the preferred five-column size stops BoxLayout from
        // stretching the field, and the trailing glue takes the spare width instead.
        periodField.setMaximumSize(periodField.getPreferredSize());
        add(FontUtils.horizontalGap());
        add(Box.createHorizontalGlue());
    }
}
