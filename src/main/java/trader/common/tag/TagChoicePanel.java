/*
 * Puts two radio buttons in a ButtonGroup so exactly one is selected, and reports the choice as a
 * single boolean. getSelected is true for the first option and false for the second, and
 * setSelected accepts that same boolean.
 */
package trader.common.tag;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A choice between two options of a settings page, each named by a label key: two radio buttons,
 * side by side or one above the other. The first option is chosen at the start.
 */
public class TagChoicePanel extends JPanel {
    private final JRadioButton first;
    private final JRadioButton second;

    public TagChoicePanel(ActionGroup firstLabel, ActionGroup secondLabel, boolean horizontal) {
        // The horizontal flag picks a left-to-right row (X_AXIS) or a top-to-bottom column
        // (Y_AXIS).
        setLayout(new BoxLayout(this, horizontal ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        // Transparent so the settings page's background shows through behind the buttons.
        setOpaque(false);
        // The first button starts selected, so getSelected is true until the user or setSelected
        // picks the second.
        this.first = new JRadioButton(firstLabel.getTranslated(), true);
        this.second = new JRadioButton(secondLabel.getTranslated());
        // The group makes selecting one button clear the other.
        ButtonGroup group = new ButtonGroup();
        group.add(this.first);
        group.add(this.second);
        add(this.first);
        add(this.second);
    }

    /** True when the first option is chosen, false for the second. */
    public boolean getSelected() { return this.first.isSelected(); }

    public void setSelected(boolean firstOption) {
        // Selecting either button makes the group clear the other one, so false always leaves only
        // the second button selected.
        if (firstOption)
            this.first.setSelected(true);
        else
            this.second.setSelected(true);
    }
}
