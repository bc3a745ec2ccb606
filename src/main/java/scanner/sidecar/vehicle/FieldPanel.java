/*
 * Panel holding a value and a range. apply replaces the value and fires a "value" property change.
 * The static setters change the value and the range without telling listeners.
 */
package scanner.sidecar.vehicle;

/**
 * Panel of one filter field of the template editor: holds the field's value and its range;
 * apply(value) takes a value and tells property listeners ("value").
 */
public class FieldPanel extends trader.order.entry.FieldPanel {
    private static final long serialVersionUID = 1L;

    private Object value;
    private Object range;

    public void apply(Object newValue) {
        Object old = value;
        value = newValue;
        // Component.firePropertyChange sends nothing when the old and new values are both non-null
        // and equal.
        firePropertyChange("value", old, newValue);
    }

    static Object getValue(FieldPanel panel) {
        return panel.value;
    }

    static void setValue(FieldPanel panel, Object value) {
        panel.value = value;
    }

    static void setRange(FieldPanel panel, Object range) {
        panel.range = range;
    }
}
