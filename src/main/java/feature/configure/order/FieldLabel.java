/*
 * A TagLabel that can prefix its text to the accessible names of other components in its row.
 */
package feature.configure.order;

import javax.swing.JComponent;

import trader.common.tag.ActionGroup;
import trader.common.tag.TagLabel;

/**
 * The label of a row of the order defaults page.
 */
class FieldLabel extends TagLabel {
    private static final long serialVersionUID = 1L;

    FieldLabel(ActionGroup label) {
        super(label);
    }

    /** The label also names another component of its row (its name is the component's accessible name). */
    public void register(JComponent component, String name) {
        // Uses the text at call time: label "Size" and name "unit" give "Size unit", and later
        // text changes are not copied.
        component.getAccessibleContext().setAccessibleName(getText() + " " + name);
    }
}
