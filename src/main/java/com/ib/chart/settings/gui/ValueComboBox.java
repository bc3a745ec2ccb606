package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import veldaren.GenericComboBox;

/**
 * <p>
 * 	Editable combo box offering an auto scale and a fixed scale entry.
 * </p>
 * <p>A positive number selects a fixed scale of that value; anything else
 * selects the first entry.
 * </p>
 */
public class ValueComboBox extends GenericComboBox<ScaleValue> {
    public ValueComboBox() {
        addItem(ScaleValue.AUTO_SCALE);
        addItem(ScaleValue.FIXED_SCALE);
        setEditable(true);
        addActionListener(new ComboEditListener(this));
    }

    /**
     * Update the displayed value with the specified one.
     *
     * @param value selected value
     */
    public void setValue(double value) {
        boolean flag = DebugFlags.enabled;
        try {
            double v = value;
            if (!flag) {
                // !(v > 0) is also true for NaN, so zero, negatives and NaN all select the first
                // entry, auto scale.
                if (!(v > 0)) {
                    selectIndex(0);
                    return;
                }
                v = value;
            }
            // For example, 2.5 becomes a fixed scale of 2.5, which is stored as the current value
            // and then selected.
            ScaleValue sc = ScaleValue.fixed(v);
            setCurrentValue(this, sc);
            selectItem(sc);
        } catch (NumberFormatException e) {
            throw e;
        }
    }

    /*
     * Parses the text as a scale value; unparsable text selects the first entry.
     */
    private void setValueFromText(String value) {
        try {
            setValue(Double.parseDouble(value));
        }  catch (NumberFormatException e) {
            // Text that is not a number, such as "abc", selects the first entry. Null text throws
            // NullPointerException from parseDouble instead.
            selectIndex(0);
        }
    }

    private static final String ACTION_COMMAND = "comboBoxEdited";

    static void applyText(ValueComboBox box, String text) {
        box.setValueFromText(text);
    }
}
