/*
 * Makes a check box from a translated label key with a tooltip, and adds isChecked and setChecked
 * as other names for the check box's selection state.
 */
package trader.common.tag;

import javax.swing.JCheckBox;

/**
 * An option of a settings page: a check box showing the translated text of a label key, with a
 * tooltip that explains it.
 */
public class TagOption extends JCheckBox {

    public TagOption(ActionGroup label, ActionGroup tip, boolean checked) {
        // Translates the tooltip key once, then delegates to the constructor that takes a ready
        // tooltip text.
        this(label, tip.getTranslated(), checked);
    }

    public TagOption(ActionGroup label, String tip, boolean checked) {
        super(label.getTranslated(), checked);
        setToolTipText(tip);
    }

    /**
     * Reads the same state as isSelected.
     */
    public boolean isChecked() { return isSelected(); }

    public void setChecked(boolean checked) { setSelected(checked); }

    /** The check box of the option (the option itself), e.g. to listen to its changes. */
    public JCheckBox checkBox() { return this; }
}
